/*
 * A relative layout with no added behaviour that offers only the XML-inflation constructor.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TCMMainRootLayout extends RelativeLayout{

    public TCMMainRootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}
