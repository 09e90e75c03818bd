/*
 * Hosts a tab-bar screen whose content area is a single fragment container, and gives subclasses
 * helpers to put fragments into it. onCreate inflates the layout, keeps the root and top views,
 * looks up four image tabs and the information-collection frame, and sends all their clicks to
 * onClick, which is empty here so a subclass decides what a tap means. showFragment goes through
 * attachFragments and keeps whatever fragment already sits in the container. switchFragment goes
 * through replaceFragment, always swaps in the new fragment and records it as currentFragment.
 * Both commit with state loss allowed.
 */
package com.lorrano.chinese.medicine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.common.ui.CommonTitlePage;
import com.common.ui.imgTab.ImgTab;
import com.common.util.screen.Density;

import java.util.ArrayList;
import java.util.List;

class MainTabActivity extends FragmentActivity implements View.OnClickListener{


    protected View topView;

    /**
     * The container that showFragment always targets.
     */
    protected static final int frameId = AppResources.IdRes.frame;
    protected Fragment currentFragment;

    protected int selectedIndex = -1;

    protected View rootView;

    protected View infoCollectionView;
    protected TextView infoCollectionText;
    protected ImgTab healthRecordTab;
    protected ImgTab diagnoseTab;
    protected ImgTab riskAssessmentTab;
    protected ImgTab smartAssertTab;
    protected ImgTab extraTab;
    /**
     * Left unset here; a subclass creates it after super.onCreate has filled rootView, as
     * TCMSmartActivity does.
     */
    protected CommonTitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Density.setDefault(this);
        // Inflated without a parent and kept in rootView, so subclasses can search it for views
        // this class does not look up.
        rootView = getLayoutInflater().inflate(AppResources.LayoutRes.activity_main, null);
        setContentView(rootView);

        topView = rootView.findViewById(AppResources.IdRes.top);
        healthRecordTab = (ImgTab) findViewById(AppResources.IdRes.taHealthRecord);
        diagnoseTab = (ImgTab) findViewById(AppResources.IdRes.taDiagnose);
        riskAssessmentTab = (ImgTab) findViewById(AppResources.IdRes.taRiskAssessment);
        smartAssertTab = (ImgTab) findViewById(AppResources.IdRes.taSmartAssert);
        infoCollectionText = (TextView) findViewById(AppResources.IdRes.tvInformationCollection);

        infoCollectionView = findViewById(AppResources.IdRes.frColl);
        // The frame and the four tabs all report to onClick below, so one override handles every
        // tap.
        infoCollectionView.setOnClickListener(this);

        healthRecordTab.setOnClickListener(this);
        diagnoseTab.setOnClickListener(this);
        riskAssessmentTab.setOnClickListener(this);
        smartAssertTab.setOnClickListener(this);

    }

    /**
     * Example: if the container already holds fragment A, for instance after a restart,
     * showFragment(B) returns A and B is never added, so callers must use the returned fragment.
     */
    public Fragment showFragment(Fragment newFragment) {
        List<Fragment> fragments = new ArrayList<Fragment>(1);
        fragments.add(newFragment);
        List<Fragment> attachedFragments = attachFragments(fragments, frameId);
        return attachedFragments.get(0);
    }

    // Keeps a fragment already in the container; otherwise adds the given one.
    public List<Fragment> attachFragments(List<Fragment> fragments, int containerViewId) {
        List<Fragment> attachedFragments = new ArrayList<Fragment>(fragments.size());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        boolean attached = false;
        for (int i = 0; i < fragments.size(); i++) {
            Fragment newFragment = fragments.get(i);
            // The lookup sees only committed fragments, so adds queued earlier in this same
            // transaction are not visible to later iterations.
            Fragment fragment = fm.findFragmentById(containerViewId);
            if (fragment == null) {
                ft.add(containerViewId, newFragment);
                fragment = newFragment;
                attached = true;
            }

            // The result list is parallel to the input: entry i is either fragments.get(i) or the
            // fragment that was already in the container.
            attachedFragments.add(i, fragment);
        }
        // Nothing is committed when every entry found an existing fragment, and the empty
        // transaction is dropped.
        if (attached) {
            try {
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
                // commit failures are ignored
            }
        }
        return attachedFragments;
    }

    /**
     * Unlike showFragment, the new fragment always wins: whatever the container held is removed.
     */
    public Fragment switchFragment(Fragment newFragment, int containerViewId) {
        currentFragment = replaceFragment(newFragment, containerViewId, false);
        return currentFragment;
    }

    protected Fragment replaceFragment(Fragment newFragment, int containerViewId,
                                       boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace removes every fragment in the container before adding the new one; with
        // addToBackStack true, Back can undo the swap.
        ft.replace(containerViewId, newFragment);
        if (addToBackStack) {
            ft.addToBackStack(null);
        }
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            // commit failures are ignored
        }
        // The argument is returned as is, whether or not the commit succeeded.
        return newFragment;
    }

    /**
     * Empty hook for the taps wired in onCreate; subclasses override it to act on them.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * exit() is empty here; SmartTitleBar overrides it to finish its activity. The setters below
     * only forward to the inherited mCommonTitle.
     */
    protected class CommonTitleBar extends CommonTitlePage {
        public CommonTitleBar(Activity activity, View root) {
            super(activity, root);
            setExitListener();
        }

        @Override
        protected void exit() {

        }

        public void setTitleVisible(boolean isVisible) {
            mCommonTitle.setTitleVisible(isVisible);
        }

        public void setTitle(String title) {
            mCommonTitle.setTitle(title);
        }

        public void setTitleResId(int stringResId) {
            mCommonTitle.setTitleResource(stringResId);
        }
    }


}
