package com.common.net;

public class ServerUrl {

    public static String getUrl() {
        // Root address without the API path. ApiUrl adds the versioned path.
        return "https://server.example/";
    }
}
