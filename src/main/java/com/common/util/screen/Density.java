/*
 * Rescales a context's display metrics so dp-based layouts fit a fixed design size of 667 dp of
 * usable height or 375 dp of width. setDensity must run first, with the Application, to store the
 * screen metrics, status bar height and starting density and scaled density. The other set methods
 * then write a new density, scaledDensity and densityDpi into the given context's metrics, unless
 * isSetDensity is false.
 */
package com.common.util.screen;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.common.util.LogUtil;

public class Density {

    public static final String WIDTH = "width" ;
    public static final String HEIGHT = "height" ;

    private static float appDensity;
    private static float appScaledDensity;
    private static int barHeight ;
    private static DisplayMetrics appDisplayMetrics;
    private static boolean isFirst = true ;
    // base height 667  base width 375; base Density all decive
    public static boolean isSetDensity = true ;

    public static void setDensity(Application app){
        appDisplayMetrics = app.getResources().getDisplayMetrics();
        barHeight = getStatusBarHeight(app) ;
        // Starting density and scaled density are captured only on the first call, so later calls
        // refresh the screen size and bar height but keep the original ratio; the callback updates
        // scaledDensity when the font scale changes.
        if(isFirst){
            appDensity = appDisplayMetrics.density;
            appScaledDensity = appDisplayMetrics.scaledDensity;
            app.registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    if (newConfig != null && newConfig.fontScale > 0) {
                        appScaledDensity = app.getResources().getDisplayMetrics().scaledDensity;
                    }
                }

                @Override
                public void onLowMemory() {

                }
            });
            isFirst = false ;
        }
    }

    /**
     * set default Density . base 667
     * @param activity
     */
    public static void setDefault(Context activity){
        LogUtil.e(" activity is " + activity);
        if(activity == null){
            return ;
        }
        setAppOrientation(activity,HEIGHT);
    }

    /**
     *
     * @param activity
     * @param mode Density.WIDTH or Density.HEIGHT
     * match height,base 667
     * match width,base 375
     */
    public static void setOrientation(Activity activity,String mode){
        setAppOrientation(activity,mode);
    }


    /**
     * set match width Density(base 375)
     * @param activity
     */
    public static void setWidthDensity(Context activity){
        setAppOrientation(activity,WIDTH);
    }
    /**
     * set match height Density(base 667)
     * @param activity
     */
    public static void setHeightDensity(Context activity){
        setAppOrientation(activity,HEIGHT);
    }

    private static void setAppOrientation(Context activity,String mode){
        if(!isSetDensity){
            return ;
        }
        float targetDensity = 0 ;
        if(mode.equals(Density.HEIGHT)){
            // Height mode divides the height minus the status bar by 667; for example, 1920 px
            // tall with a 72 px bar gives 1848/667 ≈ 2.77. Width mode divides the width by 375, so
            // 1080 px gives 2.88.
            targetDensity = ((float)(appDisplayMetrics.heightPixels - barHeight))/667f ;
        }else{
            targetDensity = ((float)(appDisplayMetrics.widthPixels))/375f ;
        }
        // Keeps the user's font scale: with density 3 and scaledDensity 3.45 the ratio is 1.15, so
        // a target of 2.88 gives about 3.31.
        float targetScaledDensity = appScaledDensity / appDensity * targetDensity;
        // 160 dpi is density 1, so a target of 2.88 becomes 460 dpi after truncation.
        int targetDensityDpi = (int) (160 * targetDensity);

        LogUtil.e(" targetDensity is " + targetDensity);
        LogUtil.e(" targetDensityDpi is " + targetDensityDpi);

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        dm.density = targetDensity;
        dm.scaledDensity = targetScaledDensity;
        dm.densityDpi = targetDensityDpi;
    }

    public static int pxToDp(Context activity,float px){
        // Adding 0.5 before the cast rounds positive results to the nearest integer: 100 px at
        // density 3 is 33.3, giving 33.
        return (int)(px / activity.getResources().getDisplayMetrics().density + 0.5f) ;
    }

    public static int dpToPx(Context activity,float dp){
        return (int)(dp * activity.getResources().getDisplayMetrics().density + 0.5f) ;
    }

    /**
     * 获取状态栏高度
     * @param context
     * @return 状态栏高度的像素值
     */
    public static int getStatusBarHeight(Context context)
    {
        int result = 0;
        // Reads the platform's status_bar_height dimension, and the result is 0 if it is not
        // found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
