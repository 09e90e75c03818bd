// Stand-in for the carrier one-key login SDK's config of a view added to its auth screen
// (com.mobile.auth.gatewayauth.AuthRegisterViewConfig). The stand-in PhoneNumberAuthHelper shows
// no auth screen, so the builder only takes the calls.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthRegisterViewConfig {

    public static class Builder {
        public Builder setView(View view) {
            return this;
        }

        public Builder setRootViewId(int rootViewId) {
            return this;
        }

        public Builder setCustomInterface(CustomInterface customInterface) {
            return this;
        }

        /**
         * The view and its callback are dropped here; the SDK's config keeps them.
         */
        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig();
        }
    }
}
