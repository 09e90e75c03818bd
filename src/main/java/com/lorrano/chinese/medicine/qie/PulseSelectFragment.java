/*
 * Builds the pulse-taking guide screen on top of VideoRecordFragment. The base class inflates the
 * layout named here and wires up the video and record buttons. This class then picks the image,
 * the tip and the dialog title from the hosting activity's "sariPluseStyle" extra, and adds a jump
 * button. titleResId has to be set here, before any tap on the more view, because the base class
 * reads it only when it first builds its dialog.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.common.TcmHelper;
import com.lorrano.chinese.medicine.base.res.R;

public class PulseSelectFragment extends VideoRecordFragment
{
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View result = super.onCreateView(inflater, container, savedInstanceState);
        
        TextView textView = (TextView)result.findViewById(R.id.btnJump);
        textView.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The jump is skipped entirely when the activity was started without extras.
                final Bundle intentBundle = getActivity().getIntent().getExtras();
                if(intentBundle != null)
                {
                    TcmHelper.startRobotBaseInfo(getActivity(), intentBundle);
                }
                
            }
        });
        
        final Intent intent = getActivity().getIntent();
        // A missing extra counts as style 1. Only the value 2 selects the alternate image, the
        // tcmQieZYR title and tvRecordTip; any other value, such as 3, falls to the else branch.
        final int style = intent.getIntExtra("sariPluseStyle", 1);
        Log.e("qie", "qie select style is "+style);
        
        ImageView imgPluse = (ImageView)result.findViewById(R.id.imgPluse);
        final TextView tvTip = (TextView)result.findViewById(R.id.tvRecordTip);
        final TextView tvTip1 = (TextView)result.findViewById(R.id.tvRecordTip1);
        if(style == 2)
        {
            imgPluse.setImageResource(R.drawable.pulse_img2);
            titleResId = R.string.tcmQieZYR;
            tvTip1.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        } else
        {
            tvTip1.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            imgPluse.setImageResource(R.drawable.pulse_img1);
            titleResId = R.string.tcmQieZY;
        }
        
        // The view exists only if the layout contains tvMore, so it is null-checked before being
        // shown.
        if (moreView != null) {
            moreView.setVisibility(View.VISIBLE);
        }
        return result;
    }
    
    @Override
    protected int getLayoutResId()
    {
        return R.layout.frag_tcm_sair_qie;
    }
    
}
