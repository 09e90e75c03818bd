/*
 * Static helpers that turn resource values and screen density into pixel sizes for the pulse
 * screens.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Context;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;

public class QieLayoutUtil
{
    
    public static int getTitleHeight(final Context context)
    {
        // The dimension id is resolved from its name at run time rather than from a compiled id.
        final int titleResId = CommonUtil.getDimenResId(context, "tcmTitleHeight");
        final int titleHeight = context.getResources().getDimensionPixelSize(titleResId);
        return titleHeight;
    }
    
    public static int getDensityPadding(final Context context)
    {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds half up. Density 1.5 gives 2 and then 25. Density 3.0
        // gives 3 and then 25*3/2 = 37 by integer division. Density 1.0 or less gives 50.
        double d = (density + 0.5);
        
        // density rounded to the nearest whole number
        int qie = (int)d;
        
        LogUtil.e("qie d is " + qie);
        if (qie < 2)
        {
            qie = 50;
        } else
        {
            if (qie == 2)
            {
                qie = 25;
            } else
            {
                qie = 25 * qie / 2;
            }
        }
        
        return qie;
    }
    
}
