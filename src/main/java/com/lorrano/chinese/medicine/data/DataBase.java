/*
 * Empty JSONObject subclass that is the shared base for the data types.
 */
package com.lorrano.chinese.medicine.data;

import org.json.JSONObject;

public class DataBase extends JSONObject {

    public DataBase() {
    }
}
