/*
 * Runs the welcome screen: after a splash wait it either goes straight to MainActivity or, on
 * first use, shows three swipeable slides with a row of dots marking the current one. waitSplash
 * loads the welcomeGuided flag from the homeGuidance preferences, and onLoadFinished and onClick
 * branch on it. Swiping reports the page to onViewChange, which moves the highlighted dot and
 * shows the experience button on the last slide. Tapping that button records the guide as seen and
 * opens MainActivity.
 */
package com.lorrano.chinese.medicine;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.common.ui.menu.SlidMenu;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.activity.TCMCommonWelcomActivity;
import com.lorrano.chinese.medicine.view.TCMCirclePoint;
import com.lorrano.chinese.medicine.welcome.SlideData;
import com.lorrano.chinese.medicine.welcome.TCMWelcomeSlideLayout;

import java.util.ArrayList;
import java.util.List;

public class TCMWelcomeActivity extends TCMCommonWelcomActivity implements View.OnClickListener, SlidMenu.OnViewChangeListener {

    /**
     * Visible only on the last slide; its click is the only one that reaches onClick.
     */
    private Button experienceButton;

    private SlidMenu slidMenu;
    private List<SlideData> welcomeTips;
    private List<TCMCirclePoint> pointViews;
    private LinearLayout pointListLayout;

    private View welcomeView, guidanceView;

    private boolean unusedFlag = false;
    /**
     * The dot drawn in the theme color; recolored whenever the page changes.
     */
    private TCMCirclePoint selectedPoint = null;
    /**
     * Placeholders until initLayout reads both colors from resources.
     */
    private int themeColor = -6322695;
    private int tipColor = -2565928;

    /**
     * Static, so it stays true for the rest of the process after the first waitSplash.
     */
    public static boolean splashDone;
    private boolean welcomeGuided = false;
    /**
     * Back is ignored until this becomes true.
     */
    private boolean canExit = false;

    @Override
    protected void waitSplash() {
        // Yields false when the value was never saved, which leads to the slides.
        welcomeGuided = new SharedPreferencesCtrl(getApplicationContext(),
                "homeGuidance").getBoolean("welcomeGuidance", false);

        // On the first waitSplash in a process Back works at once; on later ones only after the
        // sleep.
        if (!splashDone) {
            splashDone = true;
            canExit = true;
        }

        try {
            // Holds the calling thread for 1500 ms.
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        canExit = true;
    }

    @Override
    protected void initLayout() {
        setContentView(AppResources.LayoutRes.act_welcome);
        welcomeView = findViewById(AppResources.IdRes.frWelcome);
        slidMenu = (SlidMenu) findViewById(AppResources.IdRes.slidMenu);
        experienceButton = (Button) findViewById(AppResources.IdRes.btnExperience);
        pointListLayout = (LinearLayout) findViewById(AppResources.IdRes.liPointList);
        guidanceView = findViewById(AppResources.IdRes.frGuidance);

        // Replaces the placeholder colors before any dot is created.
        themeColor = getResources().getColor(AppResources.ColorRes.common_theme_color);
        tipColor = getResources().getColor(AppResources.ColorRes.common_tip_color);

        slidMenu.setOnViewChangeListener(this);
        experienceButton.setOnClickListener(this);
        pointViews = new ArrayList<>();
        welcomeTips = new ArrayList<>();

        // Must run before addPointIndicators, which sizes the dot row from welcomeTips; in the
        // other order the list would be empty and no dots would be drawn.
        initWelcomeSlides();

        addPointIndicators(welcomeTips.size());
    }

    private void initWelcomeSlides() {
        SlideData tip1 = new SlideData();
        tip1.contentResId = AppResources.StringRes.tcmWelcomeTipContent1;
        tip1.titleResId = AppResources.StringRes.tcmWelcomeTipTitle1;
        tip1.imageResId = AppResources.DrawableRes.tcm_welcome_guide_img1;

        SlideData tip2 = new SlideData();
        tip2.contentResId = AppResources.StringRes.tcmWelcomeTipContent2;
        tip2.titleResId = AppResources.StringRes.tcmWelcomeTipTitle2;
        tip2.imageResId = AppResources.DrawableRes.tcm_welcome_guide_img2;

        SlideData tip3 = new SlideData();
        tip3.contentResId = AppResources.StringRes.tcmWelcomeTipContent3;
        tip3.titleResId = AppResources.StringRes.tcmWelcomeTipTitle3;
        tip3.imageResId = AppResources.DrawableRes.tcm_welcome_guide_img3;
        welcomeTips.add(tip1);
        welcomeTips.add(tip2);
        welcomeTips.add(tip3);

        // One full-size slide view per entry, added in list order, so page i shows
        // welcomeTips.get(i).
        for (int i = 0; i < welcomeTips.size(); i++) {

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            TCMWelcomeSlideLayout layout = new TCMWelcomeSlideLayout(this);
            layout.setWelcomeData(welcomeTips.get(i));
            layout.setLayoutParams(params);

            slidMenu.addView(layout);
        }

    }

    private void addPointIndicators(int size) {
        int pointWidth = getResources().getDimensionPixelSize(AppResources.DimenRes.tcmPointSize);
        int pointMargin = getResources().getDimensionPixelSize(AppResources.DimenRes.tcmPointMargin);

        // Square dots of tcmPointSize; only dots after the first get a left margin, so three
        // slides give dot, gap, dot, gap, dot. The first starts in the theme color as the selected
        // one.
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = pointWidth;
            layoutParams.height = pointWidth;

            TCMCirclePoint circlePoint = new TCMCirclePoint(this);
            if (i == 0) {
                circlePoint.setPaintColor(themeColor);
                selectedPoint = circlePoint;
            } else {
                circlePoint.setPaintColor(tipColor);
                layoutParams.leftMargin = pointMargin;
            }
            circlePoint.setLayoutParams(layoutParams);

            pointViews.add(circlePoint);
            pointListLayout.addView(circlePoint);
        }
    }

    @Override
    protected void onLoadFinished() {

        // Returning users skip the slides; first-time users see the guidance view in place of the
        // welcome view.
        if (welcomeGuided) {
            startMainActivity();
        } else {
            welcomeView.setVisibility(View.GONE);
            guidanceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Saves welcomeGuidance on a separate thread, only when it was not already set, and moves
        // on without waiting for the write.
        if (!welcomeGuided) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    new SharedPreferencesCtrl(getApplicationContext(),
                            "homeGuidance").put("welcomeGuidance", true);
                }
            }.start();
        }

        startMainActivity();
    }

    /**
     * Finishing after the start keeps Back in MainActivity from returning to this screen.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);

        finish();
    }

    @Override
    public void onViewChange(int currentIndex) {
        if (selectedPoint != null) {
            selectedPoint.setPaintColor(tipColor);
        }

        // With three slides currentIndex must be 0 to 2; any other value makes the list lookup
        // throw IndexOutOfBoundsException.
        TCMCirclePoint pointView = pointViews.get(currentIndex);
        if (pointView != null) {
            pointView.setPaintColor(themeColor);
            selectedPoint = pointView;
        }

        // Index 2 is the last of the three slides: the button takes the dot row's place there, and
        // the row returns when swiping back to an earlier slide.
        if (currentIndex == 2) {
            experienceButton.setVisibility(View.VISIBLE);
            pointListLayout.setVisibility(View.GONE);
        } else {
            experienceButton.setVisibility(View.GONE);
            pointListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // Does nothing while canExit is false.
        if (canExit) {
            finish();
        }
    }
}
