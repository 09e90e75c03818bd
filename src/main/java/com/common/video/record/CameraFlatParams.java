/*
 * Parses the semicolon-separated key=value text that Camera.Parameters.flatten() produces into an
 * ISO value list and four exposure-compensation numbers. The constructor runs each static finder
 * on the same string and converts what it gets. A finder returns null for an absent key, and the
 * parse helpers return -1 for malformed numbers, so -1 in a numeric field can mean either case.
 * The four exposure finders share findValue, which cuts out one value. parseIsoValues does its own
 * lookup and splits its value on commas. The input must be non-null, since every path calls String
 * methods on it.
 */
package com.common.video.record;

import android.util.Log;

public class CameraFlatParams {

    /**
     * Stays null when none of the checked ISO list keys appear in the string.
     */
    public String[] isoValues = null;
    public int exposureCompensation = -1;
    public float exposureCompensationStep = -1f;
    public int maxExposureCompensation = -1;
    public int minExposureCompensation = -1;
    private String flat;

    public CameraFlatParams(String flat) {
        this.flat = flat;
        isoValues = parseIsoValues(flat);
        // findValue returns null for an absent key, so the field keeps its default.
        String findExposureCompensation = findExposureCompensation(flat);
        if (findExposureCompensation != null) {
            exposureCompensation = parseInt(findExposureCompensation);
        }

        String findExposureCompensationStep = findExposureCompensationStep(flat);
        if (findExposureCompensationStep != null) {
            exposureCompensationStep = parseFloat(findExposureCompensationStep);
        }

        String findMaxExposureCompensation = findMaxExposureCompensation(flat);
        if (findMaxExposureCompensation != null) {
            maxExposureCompensation = parseInt(findMaxExposureCompensation);
        }

        String findMinExposureCompensation = findMinExposureCompensation(flat);
        if (findMinExposureCompensation != null) {
            minExposureCompensation = parseInt(findMinExposureCompensation);
        }
    }


    /**
     * The constructor only passes non-null text here. A null would raise NullPointerException,
     * which this catch does not handle. Example: "0.5" gives 0.5, and "" from "key=" gives -1.
     */
    private float parseFloat(String findExposureCompensation) {
        float result = -1.f;
        try {
            result = Float.parseFloat(findExposureCompensation);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Integer.parseInt rejects decimals, so "0.5" yields -1 here. A leading sign is accepted, so
     * "-6" gives -6.
     */
    private int parseInt(String findExposureCompensation) {
        int result = -1;
        try {
            result = Integer.parseInt(findExposureCompensation);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * 查找相机支持的ISO
     */
    public static String[] parseIsoValues(final String flatten) {
        String iso_values = null;
        String iso_keyword = null;
        Log.e("camera", " flat is " + flatten);
        // Keys are tried in this order, and the first one whose text appears anywhere in the
        // string wins. contains does not check key boundaries, so the matched text may also sit
        // inside a longer key.
        if (flatten.contains("iso-values")) {
            iso_keyword = "iso";
            iso_values = "iso-values";
        } else if (flatten.contains("iso-mode-values"))
        {
            iso_keyword = "iso";
            iso_values = "iso-mode-values";
        } else if (flatten.contains("iso-speed-values"))
        {
            iso_keyword = "iso-speed";
            iso_values = "iso-speed-values";
        } else if (flatten.contains("nv-picture-iso-values"))
        {
            iso_keyword = "nv-picture-iso";
            iso_values = "nv-picture-iso-values";
        }
        Log.e("camera", " iso_keyword is " + iso_keyword);
        String[] isoValuesArray = null;
        // iso_keyword only serves as a found flag; the search itself uses iso_values. Example:
        // "iso=auto;iso-values=auto,100,200;x=1" finds "iso-values", skips past its "=", stops at
        // the next ";" and splits the result into {"auto","100","200"}.
        if (iso_keyword != null) {
            final int iso_index = flatten.indexOf(iso_values);
            final String substring = flatten.substring(iso_index);
            final int equals_index = substring.indexOf("=");
            String sub = substring.substring(equals_index + 1);
            String isoValueText = sub;
            if (sub.contains(";")) {
//the substring contains more than one field
                final int end_index = sub.indexOf(";");
                isoValueText = sub.substring(0, end_index);
            }
            // A value with no comma yields a one-element array, and an empty value yields {""}.
            isoValuesArray = isoValueText.split(",");
        }

        return isoValuesArray;
    }


    /**
     * 查找相机曝光补偿
     */
    public static String findExposureCompensation(String flatten) {
        // findValue matches only whole keys, so this lookup does not pick up the max-, min- or
        // -step variants.
        String sub = findValue(flatten, "exposure-compensation");
        Log.e("camera", " camera exposureCompensation is " + sub);
        return sub;
    }

    /**
     * 查找相机曝光补偿步进
     */
    public static String findExposureCompensationStep(String flatten) {
        String sub = findValue(flatten, "exposure-compensation-step");
        Log.e("camera", " camera exposure-compensation-step is " + sub);
        return sub;
    }

    /**
     * 查找相机最大曝光补偿
     */
    public static String findMaxExposureCompensation(String flatten) {
        String sub = findValue(flatten, "max-exposure-compensation");
        Log.e("camera", " camera max-exposure-compensation is " + sub);
        return sub;
    }

    /**
     * 查找相机最小曝光补偿
     */
    public static String findMinExposureCompensation(String flatten) {
        String sub = findValue(flatten, "min-exposure-compensation");
        Log.e("camera", " camera min-exposure-compensation is " + sub);
        return sub;
    }

    /**
     * Matches str only as a whole key, at the start of the string or after a ';', and returns
     * null when the key is absent. The value runs up to the next ';' or the end.
     */
    public static String findValue(String flatten, String str) {
        final int index;
        // Example: in "max-exposure-compensation=12;exposure-compensation=0", the key
        // exposure-compensation fails startsWith but is found by the ';'-prefixed search, giving
        // "0". The '=' suffix keeps it from matching exposure-compensation-step.
        if (flatten.startsWith(str + "=")) {
            index = 0;
        } else {
            final int found = flatten.indexOf(";" + str + "=");
            if (found < 0) {
                return null;
            }
            // Steps past the ';' so that the cut below starts at the key itself.
            index = found + 1;
        }
        final String substring = flatten.substring(index);
        // The matched pattern ends in '=', so the first '=' from index is the one right after this
        // key.
        final int equals_index = substring.indexOf("=");
        String sub = substring.substring(equals_index + 1);
        // A value at the end of the string has no ';' and is kept whole. "key=" gives an empty
        // string, not null.
        if (sub.contains(";")) {
//the substring contains more than one field
            final int end_index = sub.indexOf(";");
            sub = sub.substring(0, end_index);
        }
        return sub;
    }

}
