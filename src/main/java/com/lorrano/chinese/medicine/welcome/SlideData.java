/*
 * Holds the string and drawable resource ids that one welcome slide shows.
 */
package com.lorrano.chinese.medicine.welcome;

// 概述：单个引导页的数据类
public class SlideData {
    public int titleResId = 0;
    public int contentResId = 0;
    public int imageResId = 0;
}
