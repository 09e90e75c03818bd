package com.common.net;

/**
 * Collects the string ids that the network classes read for their error messages.
 */
public final class ResourceIds {
    public final static class StringIds {
        public final static int networkError   = R.string.networkError;
        public final static int networkError1   = R.string.networkError1;
        public final static int connectError   = R.string.connectError;
        public final static int connectTimeout   = R.string.connectTimeout;
        public final static int app_name   = R.string.app_name;
    }
}
