/*
 * Subclass of ShadowContainer that adds nothing and only passes the XML constructor through.
 */
package com.rennevan.risk.assess.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.shadow.ShadowContainer;

public class TCMRSShadowContainer extends ShadowContainer
{
    public TCMRSShadowContainer(Context context, AttributeSet set)
    {
        super(context, set);
    }
}
