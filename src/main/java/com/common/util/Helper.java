/*
 * Static helpers: resource ids looked up at run time through Resources.getIdentifier by type and
 * name, epoch-millisecond times formatted with SimpleDateFormat in the default pattern or a given
 * one, and regular-expression checks for mobile numbers and nicknames. The date2String forms feed
 * the current time into long2DateString.
 */
package com.common.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Resource lookup by name, date formatting and input checks.
 */
public class Helper {

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Each lookup gives 0 when the package has no resource of that type and name.
     */
    public static int getLayoutResId(Context ctx, String pkg, String name) {
        // getIdentifier searches by name at run time, and pkg chooses whose resources are
        // searched, so the same name can give different ids for different packages.
        return ctx.getResources().getIdentifier(name, "layout", pkg);
    }

    public static int getRawResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "raw", pkg);
    }

    public static int getIdResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "id", pkg);
    }

    public static int getImageResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "drawable", pkg);
    }

    public static int getColorResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "color", pkg);
    }

    public static int getDimenResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "dimen", pkg);
    }

    public static int getStringResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "string", pkg);
    }

    public static int getAnimResId(Context ctx, String pkg, String name) {
        return ctx.getResources().getIdentifier(name, "anim", pkg);
    }

    public static String long2DateString(long date) {
        return long2DateString(date, DEFAULT_DATE_FORMAT);
    }

    public static String long2DateString(long date, String formatStr) {
        // A new SimpleDateFormat is built on each call with the default locale and time zone; an
        // invalid pattern throws IllegalArgumentException. Example: pattern "HH:mm" gives only
        // hours and minutes.
        return new SimpleDateFormat(formatStr).format(new Date(date));
    }

    /**
     * The current time in the default format.
     */
    public static String date2String() {
        return date2String(DEFAULT_DATE_FORMAT);
    }

    public static String date2String(String formatStr) {
        return long2DateString(System.currentTimeMillis(), formatStr);
    }

    /**
     * Mainland mobile number: 11 digits starting with 1 and a second digit of 3 to 9.
     */
    public static boolean checkMobile(String mobile) {
        // Pattern.matches needs the whole string to match; a number whose second digit is 2 fails,
        // as do ten or twelve digits, and a null input throws.
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * Chinese characters, letters, digits and underscores only.
     */
    public static boolean checkNickName(String nickName) {
        // The plus rejects an empty string, and spaces, hyphens or other punctuation make the
        // check fail; a null input throws.
        return Pattern.matches("^[\\u4e00-\\u9fa5A-Za-z0-9_]+$", nickName);
    }
}
