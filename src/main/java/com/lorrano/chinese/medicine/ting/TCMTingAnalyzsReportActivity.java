/*
 * Voice analysis report screen. It inflates its layout, sets the title through a TitleOperator
 * bound to the inflated root, and looks up the two result text views, which this code does not
 * fill in.
 */
package com.lorrano.chinese.medicine.ting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennevan.common.activity.TCMCommonActivity;
import com.lorrano.chinese.medicine.base.resource.ResourceIds;

/**
 * 语音分析报告
 * */
public class TCMTingAnalyzsReportActivity extends TCMCommonActivity
{
	private View rootView;
	private TextView resultText1,resultText2; 
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout is inflated manually so that the root view can be handed to TitleOperator.
		rootView=LayoutInflater.from(this).inflate(ResourceIds.layout.act_analyzs_ting_report, null);
		setContentView(rootView);
		myTitleOperator = new TitleOperator(this, rootView);  
		myTitleOperator.setTitleText(getString(ResourceIds.string.tcmVoiceAnalyzsReport));
		
		resultText1 = (TextView)findViewById(ResourceIds.id.tvResult1);
		resultText2 = (TextView)findViewById(ResourceIds.id.tvResult2);
	}
	
}
