// Stand-in for the carrier one-key login SDK's environment check result
// (com.mobile.auth.gatewayauth.model.InitResult); see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth.model;

public class InitResult {
    private final boolean can4GAuth;

    public InitResult(boolean can4GAuth) {
        this.can4GAuth = can4GAuth;
    }

    public boolean isCan4GAuth() {
        return can4GAuth;
    }
}
