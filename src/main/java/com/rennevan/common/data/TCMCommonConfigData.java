/*
 * Reads and writes name/value configuration entries through a content provider whose URI is built
 * from a package name, either the caller's own or one passed in. Each constructor fixes the URI
 * once, and every query, insert and update then goes through the Context's ContentResolver against
 * that URI. getConf hands back an empty string when nothing is found, and updateConf tries an
 * update before falling back to an insert. The token, user-name and icon-URL helpers just bind
 * those calls to fixed entry names.
 */
package com.rennevan.common.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 这是一个通用类,客户端都需要调用config共享数据库数据
 */
public class TCMCommonConfigData {
    public static final String KEY_ID = "_id";
    public static final String TOKEN_KEY = "token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    public static final String HEAD_KEY = "head";
    public static final String USER_KEY = "username";
    public static final String LOGIN_KEY = "login";
    public static final String MOBILE_KEY = "mobile";
    public static final String ICON_URL_KEY = "iconUrl";
    private static final String KEY_NAME = "name";
    private static final String KEY_VALUE = "value";

    private static final String[] results_columns = new String[] {KEY_ID,
            KEY_NAME,
            KEY_VALUE,

            USER_KEY, TOKEN_KEY, HEAD_KEY,
            REFRESH_TOKEN_KEY,
            MOBILE_KEY,
            LOGIN_KEY
    };

    public String PKG_NAME = "com.rennevan.robot.setting";
    /**
     * Null until a constructor runs initUri, which fills it; the null check there means it is set
     * only once per instance.
     */
    public Uri CONTENT_URI = null;

    private Context context;

    public TCMCommonConfigData(Context c) {
        context = c;
        initUri(context.getPackageName());
    }

    public TCMCommonConfigData(Context c, String pkgPath) {
        context = c;
        initUri(pkgPath);
    }

    private void initUri(String pkgPath) {
        if(CONTENT_URI == null) {
            CONTENT_URI = Uri.parse("content://" + pkgPath + ".config.data/datas");
        }
    }

    private boolean setConf(String name, String value) {
        ContentResolver cr = context.getContentResolver();
        ContentValues update_values = new ContentValues();
        update_values.put(KEY_VALUE, value);
        String where = KEY_NAME + "=?";
        int ret = cr.update(CONTENT_URI, update_values, where, new String[] { name });
        if (ret > 0) {
            return true;
        }
        return false;
    }


    public boolean insertConf(String name, String value) {
        ContentResolver cr = context.getContentResolver();
        ContentValues update_values = new ContentValues();
        update_values.put(KEY_NAME, name);
        update_values.put(KEY_VALUE, value);
        if (cr.insert(CONTENT_URI, update_values) != null) {
            return true;
        }
        return false;
    }


    /**
     * Upsert by name: returns true if an existing row was updated or, failing that, a new row was
     * inserted; when the query returns a null cursor neither write is attempted and false is
     * returned.
     */
    public boolean updateConf(String name, String value) {
        ContentResolver cr = context.getContentResolver();
        boolean update_result = false;
        boolean insert_result = false;
        String[] result_columns = new String[] { KEY_NAME, KEY_VALUE};
        String where = KEY_NAME + "=?";
        String[] where_args = new String[] { name };

        Cursor tResult = cr.query(CONTENT_URI, result_columns, where, where_args, null);
        if (tResult != null) {
            if (tResult.moveToFirst()) {
                int column = tResult.getColumnIndexOrThrow(KEY_VALUE);
                // With the two-column projection, value sits at index 1, so this test passes
                // whenever the column is found; getColumnIndexOrThrow throws rather than returning
                // -1 if it is missing.
                if (column > 0) {
                    ContentValues update_values = new ContentValues();
                    update_values.put(KEY_VALUE, value);
                    int ret = cr.update(CONTENT_URI, update_values, where, where_args);
                    if (ret > 0) {
                        update_result = true;
                    }
                }
            }

            // Reached both when no row matched and when the update changed zero rows, so a missing
            // entry is created here.
            if (!update_result) {
                ContentValues insert_values = new ContentValues();
                insert_values.put(KEY_NAME, name);
                insert_values.put(KEY_VALUE, value);
                Uri insert_uri = cr.insert(CONTENT_URI, insert_values);
                if (insert_uri != null) {
                    insert_result = true;
                }
            } else {
                insert_result = true;
            }

            tResult.close();
        }

        return insert_result;
    }

    /**
     * Returns the first matching row's value, or an empty string when the cursor is null, no row
     * matches or the stored value is null, so callers never get null.
     */
    public String getConf(String name) {
        ContentResolver cr = context.getContentResolver();
        String gs = null;
        String[] result_columns = new String[] { KEY_NAME, KEY_VALUE};
        String where = KEY_NAME + "=?";
        String[] where_args = new String[] { name };
        String sortOrder = null;
        Cursor tResult = cr.query(CONTENT_URI, result_columns, where, where_args, sortOrder);
        if (tResult != null) {
            if (tResult.moveToFirst()) {
                gs = tResult.getString(tResult.getColumnIndexOrThrow(KEY_VALUE));
            }
            tResult.close();
        }
        if(null == gs) {
            gs = "";
        }
        return gs;
    }
    //data functions
    public String getToken() {
        return this.getConf(TOKEN_KEY);
    }

    public boolean updateToken(String value) {
        return this.updateConf(TOKEN_KEY, value);
    }

    public boolean insertToken(String value) {
        return this.insertConf(TOKEN_KEY, value);
    }

    public String getUserName() {
        return this.getConf(USER_KEY);
    }

    public String getIconUrl() {
        return this.getConf(ICON_URL_KEY);
    }

    public boolean updateUserName(String value) {
        return this.updateConf(USER_KEY, value);
    }

    public boolean insertUserName(String value) {
        return this.insertConf(USER_KEY, value);
    }

    public boolean insertIconUrl(String value) {
        return this.insertConf(ICON_URL_KEY, value);
    }
}
