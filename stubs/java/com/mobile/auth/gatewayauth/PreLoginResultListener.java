// Stand-in for the carrier one-key login SDK's pre-login callback
// (com.mobile.auth.gatewayauth.PreLoginResultListener); see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
