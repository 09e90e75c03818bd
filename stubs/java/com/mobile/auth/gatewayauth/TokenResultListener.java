// Stand-in for the carrier one-key login SDK's token callback
// (com.mobile.auth.gatewayauth.TokenResultListener); see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
