/*
 * Gives the same name/value configuration access as the common config class, but the provider URI
 * is a static field built from the first Context's package name, so most operations are also
 * offered as static methods taking a Context. Alongside the name/value entries, the same provider
 * table holds per-user rows with user name, tokens, head URL, mobile and a login flag;
 * getContentValues turns a UserInfoData into such a row and getUserInfo turns a positioned cursor
 * back into one. Every static method calls initUri before touching CONTENT_URI, and the user-row
 * methods are synchronized on the class so they do not interleave within a process.
 */
package com.rennevan.common.data;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 这是一个通用类,客户端都需要调用config共享数据库数据
 */
public class TCMConfigData {
    public static final String KEY_ID = "_id";
    public static final String TOKEN_KEY = "token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    public static final String HEAD_KEY = "head";
    public static final String ICON_URL_KEY = "iconUrl";
    public static final String USER_KEY = "username";
    public static final String LOGIN_KEY = "login";
    public static final String MOBILE_KEY = "mobile";
    private static final String KEY_NAME = "name";
    private static final String KEY_VALUE = "value";

    /**
     * Projection for user rows; getUserInfo reads columns by position, so index 0 is _id, 1 name,
     * 2 value and 3 username through 8 login, and reordering here changes what it reads.
     */
    private static final String[] results_columns = new String[]{KEY_ID,
            KEY_NAME,
            KEY_VALUE,

            USER_KEY, TOKEN_KEY, HEAD_KEY,
            REFRESH_TOKEN_KEY,
            MOBILE_KEY,
            LOGIN_KEY
    };

    public static String PKG_NAME = "com.lorrano.chinese.medicine";
    /**
     * Shared by every instance and static call in the process; once the first initUri sets it,
     * later Contexts with other package names still use it.
     */
    public static Uri CONTENT_URI = null;

    private Context context;

    public TCMConfigData(Context c) {
        context = c;
        initUri(c);
    }

    /**
     * Sets PKG_NAME and CONTENT_URI only while the URI is still null, so the first Context passed
     * in decides the provider authority.
     */
    private static void initUri(Context c) {
        if (CONTENT_URI == null) {
            PKG_NAME = c.getPackageName();
            CONTENT_URI = Uri.parse("content://" + PKG_NAME + ".config.data/datas");
        }
    }

    private boolean setConf(String name, String value) {
        ContentResolver cr = context.getContentResolver();
        ContentValues update_values = new ContentValues();
        update_values.put(KEY_VALUE, value);
        String where = KEY_NAME + "=?";
        int ret = cr.update(CONTENT_URI, update_values, where, new String[]{name});
        if (ret > 0) {
            return true;
        }
        return false;
    }


    /**
     * Instance forms delegate to the static versions with the Context stored by the constructor.
     */
    public boolean insertConf(String name, String value) {
        return insertConf(context, name, value);
    }


    /**
     * Plain insert of a name/value row with no check for an existing entry of that name; true when
     * the provider returns a row URI.
     */
    public static boolean insertConf(Context context, String name, String value) {
        TCMConfigData.initUri(context);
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
     * Updates the existing entry or inserts a new one; false when the query cursor is null, in
     * which case no write is tried.
     */
    public static boolean updateConf(Context context, String name, String value) {
        TCMConfigData.initUri(context);
        ContentResolver cr = context.getContentResolver();
        boolean update_result = false;
        boolean insert_result = false;
        String[] result_columns = new String[]{KEY_NAME, KEY_VALUE};
        String where = KEY_NAME + "=?";
        String[] where_args = new String[]{name};

        Cursor tResult = cr.query(CONTENT_URI, result_columns, where, where_args, null);
        if (tResult != null) {
            if (tResult.moveToFirst()) {
                int column = tResult.getColumnIndexOrThrow(KEY_VALUE);
                // With the name/value projection this index is 1, so the check passes whenever the
                // column exists.
                if (column > 0) {
                    ContentValues update_values = new ContentValues();
                    update_values.put(KEY_VALUE, value);
                    int ret = cr.update(CONTENT_URI, update_values, where, where_args);
                    if (ret > 0) {
                        update_result = true;
                    }
                }
            }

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

    public String getConf(String name) {
        return getConf(context, name);
    }

    /**
     * Yields an empty string rather than null when the cursor is null, no row matches or the value
     * is null.
     */
    public static String getConf(Context context, String name) {
        TCMConfigData.initUri(context);
        ContentResolver cr = context.getContentResolver();
        String gs = null;
        String[] result_columns = new String[]{KEY_NAME, KEY_VALUE};
        String where = KEY_NAME + "=?";
        String[] where_args = new String[]{name};
        String sortOrder = null;
        Cursor tResult = cr.query(CONTENT_URI, result_columns, where, where_args, sortOrder);
        if (tResult != null) {
            if (tResult.moveToFirst()) {
                gs = tResult.getString(tResult.getColumnIndexOrThrow(KEY_VALUE));
            }
            tResult.close();
        }
        if (null == gs) {
            gs = "";
        }
        return gs;
    }

    public boolean updateConf(String name, String value) {
        return updateConf(context, name, value);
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

    //登录数据库操作
    private synchronized static ContentValues getContentValues(UserInfoData udata) {
        ContentValues s_values = new ContentValues();
        String name = "_name";
        String data = "";
        s_values.put(KEY_NAME, name);
        s_values.put(KEY_VALUE, data);

        s_values.put(TCMCommonConfigData.USER_KEY, udata.mUser);
        s_values.put(TCMCommonConfigData.TOKEN_KEY, udata.mToken);
        s_values.put(TCMCommonConfigData.HEAD_KEY, udata.mHeadUrl);

        s_values.put(TCMCommonConfigData.REFRESH_TOKEN_KEY, udata.mRefresh_token);
        s_values.put(TCMCommonConfigData.MOBILE_KEY, udata.mMobile);

        if (udata.mIsLogin) {
            s_values.put(TCMCommonConfigData.LOGIN_KEY, 1);
        } else {
            s_values.put(TCMCommonConfigData.LOGIN_KEY, 0);
        }

        return s_values;
    }

    //登录数据库操作
    public synchronized static boolean insertUserInfoData(Context c, UserInfoData userInfo) {
        TCMConfigData.initUri(c);
        ContentResolver cr = c.getContentResolver();
        ContentValues cv = TCMConfigData.getContentValues(userInfo);
        Uri uri = cr.insert(CONTENT_URI, cv);
        if (uri != null) {
            return true;
        }
        return false;
    }


    /**
     * Maps the cursor's current row without moving it, so callers must position it first; columns
     * are read by index in results_columns order, and any login value other than 1 counts as
     * logged out.
     */
    public synchronized static UserInfoData getUserInfo(Context c, Cursor cursor) {
        if (cursor == null) {
            return null;
        }

        TCMConfigData.initUri(c);

        cursor.getInt(0);
        cursor.getString(1); //列名
        cursor.getString(2); //列值
        String userName = cursor.getString(3);
        String token = cursor.getString(4);
        String headUrl = cursor.getString(5);
        String refreshToken = cursor.getString(6);
        String mobile = cursor.getString(7);
        int login = cursor.getInt(8);

        UserInfoData udata = new UserInfoData();
        if (login == 1) {
            udata.mIsLogin = true;
        } else {
            udata.mIsLogin = false;
        }
        udata.mHeadUrl = headUrl;
        udata.mToken = token;
        udata.mUser = userName;
        udata.mMobile = mobile;
        udata.mRefresh_token=refreshToken;
        return udata;
    }


    /**
     * Passes a null selection, so the provider is asked to remove every row at CONTENT_URI,
     * name/value entries included; true when at least one row was deleted.
     */
    public synchronized static boolean deleteAllUserInfoData(Context c) {
        TCMConfigData.initUri(c);
        ContentResolver cr = c.getContentResolver();
        if (cr.delete(CONTENT_URI, null, null) > 0) {
            return true;
        }
        return false;
    }

    //get all data
    public synchronized static ArrayList<UserInfoData> getAllUserInfoData(Context c) {
        TCMConfigData.initUri(c);
        ContentResolver cr = c.getContentResolver();
        Cursor cursor = cr.query(CONTENT_URI, results_columns, null, null, null);
        if (cursor == null) {
            return null;
        }
        int cconut = cursor.getColumnCount();

        if (cconut == 0) {
            return null;
        }

        ArrayList<UserInfoData> userList = new ArrayList<UserInfoData>(cconut);
        while (cursor.moveToNext()) {
            userList.add(TCMConfigData.getUserInfo(c, cursor));
        }

        cursor.close();

        return userList;
    }


    /**
     * Deletes rows whose username column equals userName; true when at least one was removed.
     */
    public synchronized static boolean deleteUserInfo(Context c, String userName) {
        TCMConfigData.initUri(c);
        ContentResolver cr = c.getContentResolver();
        String where = TCMCommonConfigData.USER_KEY + "=?";

        if (cr.delete(CONTENT_URI, where, new String[]{userName}) > 0) {
            return true;
        }
        return false;
    }


    /**
     * Only the first matching row is mapped; the result is null when no row matches or the cursor
     * is null.
     */
    public synchronized static UserInfoData getUserInfo(Context c, String userName) {
        TCMConfigData.initUri(c);
        ContentResolver cr = c.getContentResolver();
        UserInfoData u = null;
        String where = TCMCommonConfigData.USER_KEY + "=?";

        Cursor cursor = cr.query(CONTENT_URI, results_columns, where, new String[]{userName}, null);

        if (cursor != null) {
            cursor.getColumnCount();
            if (cursor.moveToNext()) {
                u = TCMConfigData.getUserInfo(c, cursor);
            }
            cursor.close();
        }

        return u;
    }


    /**
     * Needs an existing row for userName, checked through getUserInfo, and returns false without
     * writing if there is none; the update matches on the old userName, so a different udata.mUser
     * renames that row.
     */
    public synchronized static boolean updateUserInfo(Context c, String userName, UserInfoData udata) {
        TCMConfigData.initUri(c);
        ContentResolver cr = c.getContentResolver();

        UserInfoData cdata = TCMConfigData.getUserInfo(c, userName);
        if (cdata == null) {
            return false;
        }

        ContentValues udp = TCMConfigData.getContentValues(udata);

        String userWhere = null;
        userWhere = TCMCommonConfigData.USER_KEY + "=?";
        int udpId = cr.update(CONTENT_URI, udp, userWhere, new String[]{userName});

        if (udpId > 0) {
            return true;
        }
        return false;
    }

    public boolean insertIconUrl(String value) {
        return this.insertConf(ICON_URL_KEY, value);
    }
}
