/*
 * Parses a flattened camera parameter string of key=value pairs joined by semicolons into ISO
 * choices and into exposure compensation value, step, maximum and minimum. The constructor runs
 * each static extractor on the stored string and converts the returned text to numbers. All four
 * exposure extractors use getExposureCompensationData to cut out one value.
 */
package com.lorrano.chinese.medicine.qie.data;

import android.util.Log;

/**
 * 摄像头Flatten参数数据实体类
 * 
 */
public class TCMCameraFlattenData {


    /**
     * Stays null when none of the ISO list names appears in the flattened string.
     */
    public String mIsoValues[] = null;

    /**
     * Each exposure field keeps -1 when its key is absent or its text does not parse as a number.
     */
    public int mExposureCompensation = -1;

    public float mExposureCompensationStep = -1;

    public int mExposureCompensationMax = -1;

    public int mExposureCompensationMin = -1;

    private String mFlatten;

    public TCMCameraFlattenData(String flatten) {
        mFlatten = flatten;
        mIsoValues = getISOValue(mFlatten);
        String compensation = getExposureCompensation(mFlatten);
        if (compensation != null) {
            mExposureCompensation = getIntData(compensation);
        }

        String compensationStep = getExposureCompensationStep(mFlatten);
        if (compensationStep != null) {
            mExposureCompensationStep = getFloatData(compensationStep);
        }

        String compensationMax = getExposureCompensationMax(mFlatten);
        if (compensationMax != null) {
            mExposureCompensationMax = getIntData(compensationMax);
        }

        String compensationMin = getExposureCompensationMin(mFlatten);
        if (compensationMin != null) {
            mExposureCompensationMin = getIntData(compensationMin);
        }
    }

    private float getFloatData(String data) {
        float ret = -1;
        try {
            ret = Float.parseFloat(data);
        } catch (NumberFormatException e) {
        }
        return ret;
    }

    /**
     * Same -1 fallback as getFloatData, used for the integer fields; text such as 0.5 fails
     * Integer.parseInt and yields -1.
     */
    private int getIntData(String data) {
        int ret = -1;
        try {
            ret = Integer.parseInt(data);
        } catch (NumberFormatException e) {
        }
        return ret;
    }

    public static String[] getISOValue(String flat) {
        Log.e("camera", " flat is " + flat);
        String iso_values = null;
        String iso_keyword = null;
        // List names are tried in this order and the first one found anywhere in the string picks
        // the key; iso_keyword only acts as a found flag and in the log.
        if (flat.contains("iso-values")) {
            iso_values = "iso-values";
            iso_keyword = "iso";
        } else if (flat.contains("iso-mode-values")) {
            iso_values = "iso-mode-values";
            iso_keyword = "iso";
        } else if (flat.contains("iso-speed-values")) {
            iso_values = "iso-speed-values";
            iso_keyword = "iso-speed";
        } else if (flat.contains("nv-picture-iso-values")) {
            iso_values = "nv-picture-iso-values";
            iso_keyword = "nv-picture-iso";
        }
        Log.e("camera", " iso_keyword is " + iso_keyword);

        String[] ret = null;
        if (iso_keyword != null) {
            // Example: x=1;iso-values=auto,100,200;y=2 is cut from iso-values, keeps
            // auto,100,200;y=2 after the first equals sign, is trimmed at the semicolon and is
            // split into auto, 100, 200; a last pair with no semicolon keeps the rest of the
            // string.
            flat = flat.substring(flat.indexOf(iso_values));
            flat = flat.substring(flat.indexOf("=") + 1);
            if (flat.contains(";")) {
                flat = flat.substring(0, flat.indexOf(";"));
            }

            ret = flat.split(",");
        }

        return ret;
    }

    /**
     * 获取曝光补偿值
     */
    public static String getExposureCompensation(String flat) {
        String ret = getExposureCompensationData(flat, "exposure-compensation");
        Log.e("camera", " camera exposureCompensation is " + ret);
        return ret;
    }

    /**
     * 获取曝光补偿步长
     */
    public static String getExposureCompensationStep(String flat) {
        String ret = getExposureCompensationData(flat, "exposure-compensation-step");
        Log.e("camera", " camera exposure-compensation-step is " + ret);
        return ret;
    }

    /**
     * 获取曝光补偿最大值
     */
    public static String getExposureCompensationMax(String flat) {
        String ret = getExposureCompensationData(flat, "max-exposure-compensation");
        Log.e("camera", " camera max-exposure-compensation is " + ret);
        return ret;
    }

    /**
     * 获取曝光补偿最小值
     */
    public static String getExposureCompensationMin(String flat) {
        String ret = getExposureCompensationData(flat, "min-exposure-compensation");
        Log.e("camera", " camera min-exposure-compensation is " + ret);
        return ret;
    }

    /**
     * Returns the text after the first equals sign that follows the first match of key, up to the
     * next semicolon, or null when key is absent. Example: key exposure-compensation-step in
     * a=1;exposure-compensation-step=0.5;b=2 gives 0.5.
     */
    public static String getExposureCompensationData(String flat, String key) {
        int keyIndex = flat.indexOf(key);
        // 参数中没有该key时返回null
        if (keyIndex < 0) {
            return null;
        }
        flat = flat.substring(keyIndex);
        flat = flat.substring(flat.indexOf("=") + 1);
        if (flat.contains(";")) {
            flat = flat.substring(0, flat.indexOf(";"));
        }

        return flat;
    }
}
