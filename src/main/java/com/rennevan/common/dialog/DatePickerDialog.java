/*
 * Shows a spinner-only date picker with Cancel and OK text views from a fixed layout. setDate
 * seeds the picker and attaches the change listener that keeps year, month and day current. Until
 * setDate runs, the getters return 0. Either button closes the dialog, and only OK notifies the
 * listener, with 200.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.common.ResourceIds;

public class DatePickerDialog extends NoTitleDialog implements View.OnClickListener {
    protected DialogClickListener clickListener;
    protected View cancelView;
    protected View sureView;
    protected int year;
    protected int month;
    protected int day;
    protected DatePicker datePicker;

    public DatePickerDialog(Context context) {
        super(context);
        setContentView(ResourceIds.LayoutRes.act_tcm_date_picker);
        datePicker = (DatePicker) findViewById(ResourceIds.IdRes.dpDataPicker);
        cancelView = findViewById(ResourceIds.IdRes.tv_cancle);
        sureView = findViewById(ResourceIds.IdRes.tv_sure);
        sureView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
    }

    public void setClickListener(DialogClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        int viewId         = view.getId();
        if(viewId == ResourceIds.IdRes.tv_sure ){
            if(clickListener != null){
                clickListener.onClick(200);
            }
        }
        closeDialog();
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // The picker counts months from 0 while this class stores 1 to 12. Month 3 becomes picker
        // month 2 here, and the listener adds 1 back, so getMonth returns 3 again.
        datePicker.init(this.year, this.month - 1, this.day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int y, int m, int d) {
                DatePickerDialog.this.year = y;
                DatePickerDialog.this.month = m + 1;
                DatePickerDialog.this.day = d;
            }
        });
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

}
