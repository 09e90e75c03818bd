package com.lorrano.chinese.medicine.ting;

import com.rennevan.common.activity.TCMCommonActivity;

/**
 * 录音
 * **/
public class TCMVoiceRecordActivity extends TCMCommonActivity
{
}
