/*
 * Builds the API base URL by appending apiv1/ to ServerUrl's root address.
 */
package com.common.net;

public class ApiUrl {
    // 线上接口
    public static String getBaseUrl() {
        String apiurl = ServerUrl.getUrl() + "apiv1/";
        return apiurl;
    }
}
