/*
 * Base FragmentActivity that hides the window title, applies a white status bar once per instance,
 * reports resume and pause to Analytics, and adds the shared transition after startActivity and
 * startActivityForResult. Subclasses build a TitleOperator on their own layout and assign it to
 * myTitleOperator before calling setRightClose or setRightClose1. The back action and the
 * close-confirm dialog lead to activityExit or exitActivity. The wait dialog is never created here
 * and is only closed in onDestroy. The voice player lives from startPlayVoice to stopPlayVoice. On
 * API 26, translucent or floating windows drop orientation requests through reflection.
 */
package com.rennevan.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;

import com.common.analytics.Analytics;
import com.common.ui.CommonTitlePage;
import com.common.ui.titlebar.TitleBar;
import com.common.util.CommonUtil;
import com.common.util.screen.Density;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.dialog.ExitDialog;
import com.rennevan.common.media.AudioPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * activity的基类<br>
 * 1.状态栏背景色设置<br>
 * 2.页面切换动画设置<br>
 * 3.标题栏封装<br>
 * 4.activity统计<br>
 * 5.加载框统一<br>
 * 6.收添加Fragment封装<br>
 *
 */
public class TCMCommonActivity extends FragmentActivity  {
    /**
     * Guards setTitleColor so the status bar style is applied only on the first onStart, not again
     * each time the page returns to the foreground.
     */
    protected boolean isSetStatusBarColor = false;
    protected CommonDialog tcmWaitDialog;
    protected ExitDialog tcmExitDialog;
    /**
     * Set by subclasses after inflating their layout. setRightClose and setRightClose1 dereference
     * it without a null check, so it must be assigned before either is called.
     */
    protected TitleOperator myTitleOperator;
    /**
     * Non-null only while a clip started by startPlayVoice is held. stopPlayVoice releases it and
     * resets it to null so a new clip can start.
     */
    protected AudioPlayer tcmVoicePlayer;
    /**
     * 标题栏的按钮设置位置以及后退事件
     *
     */
    public class TitleOperator extends CommonTitlePage {
        /**
         * Registers the exit listener on construction, so the title bar's back action is wired as
         * soon as the operator exists.
         */
        public TitleOperator(Activity activity, View parentView) {
            super(activity, parentView);
            setExitListener();
        }

        public void setTitleText(String text) {
            mCommonTitle.setTitle(text);
        }

        @Override
        public void exit() {
            // Routes the back action through activityExit, so a subclass override of it, such as
            // one that sets a result first, also applies to the back button.
            activityExit();
        }

    }

    /*
	 * (non Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onCreate(android.os.Bundle)
	 * 先屏蔽标题栏功能以及修复Android8.0系统出现崩溃问题
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //先屏蔽掉标题栏功能，将APP标题栏放在APP布局里面
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //修复Android8.0系统出现崩溃问题
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Only on API 26 and only for translucent or floating windows, the orientation held in
            // the activity info is cleared before super.onCreate runs.
            fixOrientation();
        }
        super.onCreate(savedInstanceState);
        ((TCMCommonApplication) this.getApplication()).initUserInfo();
        // Runs after the user info is loaded and before a subclass inflates its layout in its own
        // onCreate.
        Density.setDefault(this);
    }

    /*
     * (non Javadoc)
     * @see android.support.v4.app.FragmentActivity#onStart()
     * 设置标题栏状态
     */
    @Override
    public void onStart() {
        super.onStart();
        setTitleColor();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setTitleColor() {
        if (!isSetStatusBarColor) {
            isSetStatusBarColor = true;
            // The colour comes from the shared white colour resource. Subclasses can override
            // setTitleColor to use another style.
            TcmHelper.applyStatusBarStyle(this, this.getResources().getColor(ResourceIds.ColorRes.white));
        }
    }

    /*
     * (non Javadoc)
     * @see android.support.v4.app.FragmentActivity#onResume()
     * 使用统计功能
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with Analytics.pause in onPause so each visible period is reported.
        Analytics.resume(this);
    }

    /*
     * (non Javadoc)
     * @see android.support.v4.app.FragmentActivity#onPause()
     * 使用统计功能
     */
    @Override
    public void onPause() {
        super.onPause();
        Analytics.pause(this);
    }

    /*
     * (non Javadoc)
     * @see android.support.v4.app.FragmentActivity#startActivity(android.content.Intent)
     * 封装Activity的切换效果
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Overloads of startActivity that take a Bundle are not overridden here and do not get
        // this transition.
        TcmHelper.applyActivityTransition(this);
    }

    /*
     * (non Javadoc)
     * @see android.support.v4.app.FragmentActivity#startActivityForResult(android.content.Intent, int)
     * 封装Activity的切换效果
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        TcmHelper.applyActivityTransition(this);
    }

    /**
     * 当前的activity退出
     */
    public void activityExit() {
        // The default exit just finishes. Subclasses override it to return a result first, and
        // TitleOperator's back action calls it.
        finish();
    }

    /*
	 * 添加Fragment
	 */
    public Fragment addFragment(Fragment datas, int containId) {
        // Wraps the single fragment in a one-item list and returns the first entry of
        // addFragments' result. That entry is the fragment already in the container if one was
        // there.
        List<Fragment> dataList = new ArrayList<Fragment>(1);
        dataList.add(datas);
        List<Fragment> fragmentList = addFragments(dataList, containId);
        return fragmentList.get(0);
    }

    /**
     * 添加Fragments
     */
    public List<Fragment> addFragments(List<Fragment> datas, int containId) {
        // Set only when at least one add is queued, so an empty list, or a container that already
        // holds a fragment, commits nothing.
        boolean isCommitAllowingStateLoss = false;
        List<Fragment> fragmentList = new ArrayList<Fragment>(datas.size());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < datas.size(); i++) {
            Fragment mCurrentFragment = datas.get(i);
            // If the container already shows a fragment, that fragment is returned in place of the
            // passed one and nothing is added for this item.
            Fragment fragment = fm.findFragmentById(containId);
            if (fragment == null) {
                isCommitAllowingStateLoss = true;
                ft.add(containId, mCurrentFragment);
            } else {
                mCurrentFragment = fragment;
            }
            // The result list keeps the input order, so index i always pairs with datas.get(i).
            fragmentList.add(i, mCurrentFragment);
        }
        if (isCommitAllowingStateLoss) {
            try {
                // commitAllowingStateLoss lets the add proceed even after the state has been
                // saved. Any exception it throws is swallowed and the list is still returned.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
        return fragmentList;
    }

    /*
     * (non Javadoc)
     * @see android.support.v4.app.FragmentActivity#onDestroy()
     * 销毁时关闭dialog
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // tcmWaitDialog is never assigned in this class, so it is closed here only if a subclass
        // or helper set it.
        if (tcmWaitDialog != null) {
            tcmWaitDialog.closeDialog();
        }
    }

    /**
     * 处理activty返回信息
     */
    protected void doActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 5200 together with result code 5201 starts the default diagnose flow;
        // every other pair is ignored. Subclasses override this method instead of
        // onActivityResult.
        if (requestCode == 5200
                && resultCode == 5201) {
            TcmHelper.startDefaultDiagnose(this);
        }
    }

	/*
	 * (non Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onActivityResult(int, int, android.content.Intent)
	 * 后台返回事件接收
	 */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super runs first so fragments still receive their results before doActivityResult
        // handles the activity-level pair.
        doActivityResult(requestCode, resultCode, data);
    }

    /**
     * 标题栏最右侧按钮设置为关闭按钮
     * 作为最终关闭功能
     */
    public void setRightClose1() {
        // Text variant of the close button: shows the close string on the right and asks for
        // confirmation through the exit dialog before leaving.
        final TitleBar titleBar = myTitleOperator.getCommonTitle();
        titleBar.setRightText(getResources().getString(ResourceIds.StringRes.commonClose));
        titleBar.setRightVisible(true);
        titleBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setExitDialog builds the dialog on first use only, so showDialog always has a
                // non-null dialog here.
                setExitDialog();
                tcmExitDialog.showDialog();
            }
        });
    }

    /**
     * 返回主页面并关闭当前页面
     */
    protected void exitActivity() {
        // The home action depends on whether the app runs in doctor mode. setPackage keeps the
        // intent inside this app, and the extra type 101 is passed to the target.
        String action = TCMCommonApplication.isDoctor() ? "com.rennevan.sari.patient.main" : "com.rennevan.robot.base.info";
        Intent exitIntent = new Intent(action);
        exitIntent.setPackage(getPackageName());
        exitIntent.putExtra("type", 101);
        // Goes through the overridden startActivity, so the shared transition applies, then
        // finishes this page.
        startActivity(exitIntent);
        finish();
    }

    /**
     * 设置结束的提示框
     */
    protected void setExitDialog() {
        if (tcmExitDialog == null) {
            tcmExitDialog = new ExitDialog(TCMCommonActivity.this);
            tcmExitDialog.setDlgClickListener(new DialogClickListener() {
                @Override
                public void onClick(int id) {
                    // Only button id 200 leads to exitActivity; any other id does nothing here.
                    if (id == 200) {
                        exitActivity();
                    }
                }
            });
        }
    }

    /**
     * 播放语音
     */
    protected void startPlayVoice(int voiceId, boolean isLoop) {
        // Ignored while a player already exists or when voiceId is not positive, so two calls in a
        // row play only once. stopPlayVoice must run before another clip can start.
        if (tcmVoicePlayer == null && voiceId > 0) {
            tcmVoicePlayer = new AudioPlayer(TCMCommonActivity.this, voiceId);
            tcmVoicePlayer.setLooping(isLoop);
            tcmVoicePlayer.play();
        }
    }

    /**
     * 停止播放声音
     */
    protected void stopPlayVoice() {
        if (tcmVoicePlayer != null) {
            // Stop, release, then null: clearing the field is what lets startPlayVoice create a
            // new player.
            tcmVoicePlayer.stop();
            tcmVoicePlayer.release();
            tcmVoicePlayer = null;
        }
    }

    /**
     * 右侧标题栏按钮右关闭按钮
     */
    public void setRightClose() {
        final TitleBar titleBar = myTitleOperator.getCommonTitle();
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setExitDialog();
                tcmExitDialog.showDialog();
            }
        };
        // Image ids are looked up by name at runtime. A result of 0 or less means the drawable is
        // missing, and the title bar keeps its defaults.
        int returnImageId = CommonUtil.getImageResId(TCMCommonActivity.this, "tcm_nav_return");
        if (returnImageId > 0) {
            titleBar.setLeftImageResource(returnImageId);
        }
        int closeImageId = CommonUtil.getImageResId(TCMCommonActivity.this, "tcm_nav_close");
        // With the close image, the right text is hidden and the image frame takes the click.
        // Without it, the text button is shown, but the listener still goes on the frame.
        if (closeImageId > 0) {
            titleBar.setRightImage(closeImageId);
            titleBar.setRightVisible(false);
            titleBar.setRightFrameVisible(true);
            titleBar.setRightFrameClickListener(closeListener);
        } else {
            titleBar.setRightVisible(true);
            titleBar.setRightFrameClickListener(closeListener);
        }
    }

    /**
     * 屏幕旋转事件
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 处理错误信息
     */
    protected void doErrorMsg(Context context, Message msg) {
        // Only what == -1000 carries an error. msg.obj must then be a String, since it is cast
        // directly for the toast.
        if (msg.what == -1000) {
            //有错误信息提示
            CommonUtil.showToast(context, (String) msg.obj);
        }
    }
    //android 8.0安卓的方向的修复-----------------------------------
	/*
	 * (non Javadoc)
	 * @see android.app.Activity#setRequestedOrientation(int)
	 * 设置屏幕方向
	 */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // On API 26, translucent or floating activities drop requested orientation changes. On any
        // other version or window type the request goes through.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            //                ignore orientation change
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * 判断activity是否为透明或浮动窗口
     */
    private boolean isTranslucentOrFloating() {
        // Defaults to false, so any reflection failure (missing internal class, field or method)
        // makes the activity count as opaque.
        boolean isTranslucentOrFloating = false;
        try {
            // Reads the framework's internal Window styleable ids and resolves them against this
            // activity's theme. It then asks the hidden ActivityInfo.isTranslucentOrFloating
            // whether those attributes make the window translucent or floating.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    /**
     * 修复android 8.0中出现的问题
     */
    private boolean fixOrientation() {
        try {
            // Sets screenOrientation on this activity's private ActivityInfo to -1, the
            // unspecified value. If the field cannot be reached, it returns false and leaves the
            // value unchanged.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = -1;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
