/*
 * Doctor data holder with a preset name and introduction text.
 */
package com.lorrano.chinese.medicine.data;

public class DiagnoseData extends DataBase {
    public int doctorType;
    public String dotorName = "主任医师";
    public String introduction = "111111111111";
}
