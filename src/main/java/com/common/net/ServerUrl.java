package com.common.net;

public class ServerUrl {

    public static String getUrl() {
        // Root address without the API path. ApiUrl adds the versioned path. The system property
        // "tcm.server" points the app at another server, such as the stand-in on this machine.
        return System.getProperty("tcm.server", "https://server.example/");
    }
}
