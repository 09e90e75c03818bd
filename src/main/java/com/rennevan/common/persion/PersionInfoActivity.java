/*
 * A screen that inflates its layout, sets the title through a TitleOperator, and puts the fragment
 * from createInfoFragment into the framePersionInfo container. It then forwards activity results
 * and permission results to that fragment.
 */
package com.rennevan.common.persion;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.common.util.CommonUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.activity.TCMCommonActivity;

public class PersionInfoActivity extends TCMCommonActivity {
    protected PersionInfoFragment infoFragment;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initView();
    }

    protected void initView(){
        View rootView = getLayoutInflater().inflate(ResourceIds.LayoutRes.act_tcm_persion_info, null);
        setContentView(rootView);

        this.myTitleOperator = new TitleOperator(this, rootView);
        // The title string is looked up by resource name at runtime.
        int textId = CommonUtil.getStringResId(this,"persionInfo");
        this.myTitleOperator.setTitleText(this.getString(textId));
        // Subclasses may override createInfoFragment to supply another fragment; a null return
        // means nothing is added and no results are forwarded.
        infoFragment = createInfoFragment();
        if (infoFragment != null) {
            addFragment(infoFragment, ResourceIds.IdRes.framePersionInfo);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The superclass handles the result first, and only then is it passed to the fragment, if one
     * was created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (infoFragment != null) {
            infoFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected PersionInfoFragment createInfoFragment(){
        return new PersionInfoFragment();
    }

    /**
     * Permission results follow the same order as activity results, superclass first and then the
     * fragment when it exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (infoFragment != null){
            infoFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
