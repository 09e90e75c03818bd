/*
 * Wrapper over one private SharedPreferences file opened in the constructor; every put starts its
 * own editor and commits with apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.common.util.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one named preferences file. Whole numbers are all stored as long, so a value
 * put as int can be read with getLong as well as getInt.
 */
public class SharedPreferencesCtrl {

    private SharedPreferences mPreferences;

    public SharedPreferencesCtrl(Context context, String name) {
        mPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // The cast keeps only the low 32 bits, so a long beyond int range reads wrapped; a key
        // stored as an int by another writer would make getLong throw ClassCastException.
        return (int) mPreferences.getLong(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public void put(String key, int value) {
        // Widened to long so that getInt and getLong can both read it.
        mPreferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void clear() {
        // Removes every key of this file, not only the ones written through this class.
        mPreferences.edit().clear().apply();
    }
}
