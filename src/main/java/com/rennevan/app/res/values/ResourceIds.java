/*
 * Flat set of view ids for the four-diagnose record screen: all but bottomLayout are taken from R,
 * so only that one has to be kept equal by hand.
 */
package com.rennevan.app.res.values;

import com.lorrano.chinese.medicine.R;

/**
 * View ids of the four-diagnose record screen.
 */
public final class ResourceIds {
    /**
     * A fixed literal: if the generated id moves, findViewById with it returns null or a different
     * view, and nothing fails at compile time.
     */
    public static final int bottomLayout = 0x7f090036;
    public static final int btnImport = R.id.btnImport;
    public static final int btnQieStartCollect = R.id.btnQieStartCollect;
    public static final int btnReGetDiagnose = R.id.btnReGetDiagnose;
    public static final int btnTingStartCollect = R.id.btnTingStartCollect;
    public static final int btnWangStartCollect = R.id.btnWangStartCollect;
    public static final int btnWenStartCollect = R.id.btnWenStartCollect;
    public static final int liNoWangData = R.id.liNoWangData;
    public static final int liNoWenData = R.id.liNoWenData;
    public static final int listWangData = R.id.listWangData;
    public static final int listWenData = R.id.listWenData;
    public static final int stQie = R.id.stQie;
    public static final int stTing = R.id.stTing;
    public static final int stWang = R.id.stWang;
    public static final int stWen = R.id.stWen;
    public static final int stubWang = R.id.stubWang;
    public static final int stubWen = R.id.stubWen;
    public static final int tcmSlidMenu = R.id.tcmSlidMenu;
    /**
     * tvNoWangData1 and tvNoWenData1 are separate ids from tvNoWangData and tvNoWenData, so each
     * text view is looked up on its own.
     */
    public static final int tvNoWangData = R.id.tvNoWangData;
    public static final int tvNoWangData1 = R.id.tvNoWangData1;
    public static final int tvNoWenData = R.id.tvNoWenData;
    public static final int tvNoWenData1 = R.id.tvNoWenData1;
}
