/*
 * Binds views to fields by name. For each field declared on the class, it looks up an id resource
 * with the same name in the root view's context, finds that view under root, stores it in the
 * field and can give it a click listener. A field named titleText, for example, receives
 * root.findViewById for the id resource named titleText.
 */
package com.common.util.view;

import android.view.View;

import com.common.util.CommonUtil;

import java.lang.reflect.Field;

/**
 * finds views in a root view by field name and assigns them to the fields.
 */
public class ViewUtil {

    private static final String  IMAGEVIEW_CLASS  = "android.widget.ImageView";
    private static final String  VIEW_CLASS  = "android.view.View";
    private static final String  TEXTVIEW_CLASS  = "android.widget.TextView";
    private static final String  RELATIVELAYOUT_CLASS  = "android.widget.RelativeLayout";
    private static final String  LINEARLAYOUT_CLASS  = "android.widget.LinearLayout";
    private static final String  FRAMELAYOUT_CLASS  = "android.widget.FrameLayout";
    private static final String  BUTTON_CLASS  = "android.widget.Button";

    public static void getViewItem(Class<?> cl, Object res, View root) {
        getViewItem(cl,res,root,null);
    }

    /**
     *
     * @param cl class
     * @param res object
     * @param root root view
     * @param listener onclick listener for this view
     */
    public static void getViewItem(Class<?> cl, Object res, View root, View.OnClickListener listener) {
        Field[] fs = cl.getDeclaredFields();
        if(fs == null){
            return ;
        }
        for(Field f :fs){
            f.setAccessible(true);
            String type = f.getType().getName();
            String fname = f.getName();
            if(null == fname){
                continue ;
            }
            // A field with no matching id resource, or whose view is not under root, is left
            // unchanged.
            int id =CommonUtil.getIdResId(root.getContext(),fname);
            if(id > 0){
                View itemView = null ;
                try {
                    itemView = root.findViewById(id);
                    if(itemView != null){
                        // The field's type must accept the class of the found view.
                        f.set(res, itemView);
                        if(listener != null){
                            // The same listener goes on every bound view, so it must tell them
                            // apart by the view it receives.
                            itemView.setOnClickListener(listener);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
