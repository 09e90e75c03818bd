/*
 * Builds the Authorization header from the stored user data: the token type, one space, then the
 * token. It logs only the token type. When TCMCommonApplication has no user info, initHeader sets
 * no header at all.
 */
package com.rennevan.common.network;

import android.util.Log;

import com.common.net.request.BaseRequest;
import com.common.net.request.HeaderSetting;
import com.common.util.LogUtil;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.UserInfoData;

public class TCMHeaderSetting extends HeaderSetting {

    public TCMHeaderSetting(BaseRequest request) {
        super(request);
    }

    public TCMHeaderSetting() {
    }
    @Override
    public void initHeader() {
        UserInfoData userInfoData = TCMCommonApplication.getUserInfoData();
        if (userInfoData != null) {
            String tokenType = TCMCommonApplication.getTokenType( mContext);
            String header =  tokenType + " " + userInfoData.mToken;
            // the token itself is kept out of the log
            LogUtil.e(" request header is "+ tokenType + " ***");
            Log.e("head","request header is "+ tokenType + " ***");
            setHeader("Authorization", header);
        }
    }

}
