/*
 * Offers two stomach-risk entries: assessment opens TCMGastrosiaAssessActivity and forwards this
 * fragment's arguments, while visit opens TCMGastrosiaVisitActivity with the user id stored in the
 * "tcmLogin" preferences, or -1 when none is stored.
 */
package com.lorrano.chinese.medicine.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.risk.assess.TCMGastrosiaAssessActivity;
import com.rennevan.risk.assess.TCMGastrosiaVisitActivity;
import com.rennevan.common.webfragment.BaseFragment;
import com.lorrano.chinese.medicine.AppResources;

public class GastrosiaFragment extends BaseFragment {

    /**
     * Overwritten on every visit click, so it holds whatever the preferences held at the latest
     * click.
     */
    private int userId=-1;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.frame_gastrosia_layout, container, false);
        View liRiskAssess = rootView.findViewById(AppResources.IdRes.liRiskAssess);
        View liRiskVisit = rootView.findViewById(AppResources.IdRes.liRiskVisit);
        // Both rows go to onClick below, which tells them apart by view id.
        liRiskAssess.setOnClickListener(this);
        liRiskVisit.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == AppResources.IdRes.liRiskAssess) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TCMGastrosiaAssessActivity.class);
            // The four-diagnose data MainActivity hands this tab goes on to the assessment.
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            startActivity(intent);
        } else if (id == AppResources.IdRes.liRiskVisit) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TCMGastrosiaVisitActivity.class);
            // Read again on each click, so a login that happens after this fragment was created is
            // still picked up.
            userId = new SharedPreferencesCtrl(getContext(), "tcmLogin").getInt("userId", -1);
            intent.putExtra("userId",userId);
            startActivity(intent);
        }
    }
}
