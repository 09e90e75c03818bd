/*
 * Shows one wheel that lists the options for one profile field at a time: sex, height in cm,
 * weight in KG or blood type. It converts between stored values and wheel positions. The caller
 * stores a value with setValue, then calls setMode, which swaps the wheel data when the mode
 * changes and positions the wheel from that value. Wheel selection callbacks update the index for
 * the current mode, and getValue turns that index back into a value. The OK button's listener is
 * supplied by the caller, while the cancel button calls the empty onConfirm hook.
 */
package com.rennevan.common.persion;

import android.app.Activity;
import android.view.View;

import com.common.ui.WheelView;
import com.common.util.LogUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.view.TCMWheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基本信息的选择
 */

public class PersonInfoPicker implements View.OnClickListener, WheelView.OnSelectListener {


    /**
     * The cancel button is wired to this class; the OK button is wired only through setOkListener.
     * bloodIndexMap has to exist before initWheel fills it.
     */
    public PersonInfoPicker(View pickerView, Activity activity) {
        rootView = pickerView;
        this.activity = activity;
        okButton = rootView.findViewById(ResourceIds.ViewIds.tvOk);
        cancelButton = rootView.findViewById(ResourceIds.ViewIds.tvCancel);
        wheel = (TCMWheelView) rootView.findViewById(ResourceIds.ViewIds.wvPersionInfo);

        cancelButton.setOnClickListener(this);
        bloodIndexMap = new HashMap<String, Integer>();

        initWheel();
    }

    private List<String> sexOptions;
    private List<String> heightOptions;
    private List<String> weightOptions;
    private List<String> bloodOptions;
    // 2 = sex, 3 = height, 5 = weight, 6 = blood type
    protected int mode = 0;
    /**
     * Index 0 is the first entry, man, which getValue reports as "1", the same code SexEditor uses
     * for man.
     */
    private int sexIndex = 0;
    private int bloodIndex = 0;
    /**
     * Both lists start at 1, so these indexes show 120cm and 50KG.
     */
    private int heightIndex = 119;
    private int weightIndex = 49;
    private String value = "";

    private HashMap<String, Integer> bloodIndexMap;


    protected View rootView;
    protected Activity activity;

    private View okButton;

    @Override
    public void onClick(View v) {

        onConfirm();
        int id = v.getId();
        if (id == ResourceIds.ViewIds.tvOk) {
        } else {
        }

    }

    public void onConfirm() {

    }

    private View cancelButton;
    private TCMWheelView wheel;

    private void initWheel() {
        wheel.setOnSelectListener(this);

        sexOptions = new ArrayList<String>();
        heightOptions = new ArrayList<String>();
        weightOptions = new ArrayList<String>();
        bloodOptions = new ArrayList<String>();

        String womanStr = activity.getResources().getString(ResourceIds.StringRes.woman);
        String manStr = activity.getResources().getString(ResourceIds.StringRes.man);

        sexOptions.add(manStr);
        sexOptions.add(womanStr);

        // 249 entries, 1cm to 249cm, so index i stands for i+1 cm.
        for (int i = 1; i < 250; i++) {
            heightOptions.add(i + "cm");
        }

        // 199 entries, 1KG to 199KG, so index i stands for i+1 KG.
        for (int i = 1; i < 200; i++) {
            weightOptions.add(i + "KG");
        }

        bloodOptions.add("A");
        bloodOptions.add("B");
        bloodOptions.add("O");
        bloodOptions.add("AB");

        // Maps each blood type name to its position so setMode can find it from a stored value.
        for (int i = 0; i < bloodOptions.size(); i++) {
            bloodIndexMap.put(bloodOptions.get(i), i);
        }
        // The wheel starts with the blood types while mode is still 0, so the first setMode call
        // of any mode, 6 included, reloads the data.
        wheel.setData(bloodOptions);
        wheel.setDefault(0);

    }


    /**
     * Data is replaced only when the mode changes. If a stored value is present it sets the index;
     * otherwise the last index for that mode is kept.
     */
    public void setMode(int mode) {
        boolean hasValue = true;
        if (value.length() == 0) {
            hasValue = false;
        }
        switch (mode) {
            case 2: // sex
                if (mode != this.mode) {
                    wheel.setData(sexOptions);
                }
                if (hasValue) {
                    // A stored value v maps to index v-1, e.g. "2" gives 1 (woman) and "170" gives
                    // 169; 0 maps to 0 rather than -1, and non-numeric text falls back to 1,
                    // giving 0.
                    int value = parseIndex(this.value);
                    if (value == 0) {
                        sexIndex = value;
                    } else {
                        sexIndex = value - 1;
                    }

                }
                wheel.setDefault(sexIndex);
                break;
            case 3: // height
                if (mode != this.mode) {
                    wheel.setData(heightOptions);
                }
                if (hasValue) {
                    int value = parseIndex(this.value);
                    if (value == 0) {
                        heightIndex = value;
                    } else {
                        heightIndex = value - 1;
                    }
                }
                wheel.setDefault(heightIndex);

                break;
            case 5: // weight
                if (mode != this.mode) {
                    wheel.setData(weightOptions);
                }
                if (hasValue) {
                    int value = 1;
                    try {
                        // Weight is parsed as a float and truncated, e.g. "65.8" gives 65 and
                        // index 64; text that cannot be parsed keeps 1 and gives index 0.
                        value = (int) Float.parseFloat(this.value);
                    } catch (NumberFormatException e) {
                    }

                    if (value == 0) {
                        weightIndex = value;
                    } else {
                        weightIndex = value - 1;
                    }

                }
                wheel.setDefault(weightIndex);
                break;
            case 6: // blood type
                if (mode != this.mode) {
                    wheel.setData(bloodOptions);
                }
                if (hasValue) {
                    // No local shadows the field in this case, so value here is the stored string;
                    // an unknown type falls back to A at index 0.
                    Integer index = bloodIndexMap.get(value);
                    if (index != null) {
                        bloodIndex = index;
                    } else {
                        bloodIndex = 0;
                    }

                }
                wheel.setDefault(bloodIndex);
                break;
        }
        // The mode is stored after the switch so the comparisons above see the previous mode; an
        // unknown mode is still stored and leaves the wheel as it was.
        this.mode = mode;
    }


    /**
     * Reverses the setMode mapping: numeric fields give index+1, e.g. heightIndex 169 gives "170",
     * and blood gives the type's name; other modes give "".
     */
    public String getValue() {
        String resultValue = "";
        switch (mode) {
            case 3:
                resultValue = String.valueOf(heightIndex + 1);
                break;
            case 6:
                resultValue = bloodOptions.get(bloodIndex);
                break;
            case 5:
                resultValue = String.valueOf(weightIndex + 1);
                break;
            case 2:
                resultValue = String.valueOf(sexIndex + 1);
                break;
        }
        return resultValue;
    }

    public void setOkListener(View.OnClickListener onClickListener) {
        okButton.setOnClickListener(onClickListener);
    }

    private int parseIndex(String value) {
        int index = 1;
        try {
            index = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }

        return index;
    }

    /**
     * Only stores the value; it takes effect at the next setMode call, so call it before setMode.
     */
    public void setValue(String value) {

        this.value = value;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onSelectEnd(int id, String text) {
        LogUtil.e(" select id is " + id + " text is " + text);
        switch (mode) {
            case 3:
                heightIndex = id;
                break;
            case 6:
                bloodIndex = id;
                break;
            case 5:
                weightIndex = id;
                break;
            case 2:
                sexIndex = id;
                break;
        }
    }

    @Override
    public void onSelecting(int id, String text) {

    }
}
