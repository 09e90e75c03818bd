// Stand-in for the carrier one-key login SDK's auth screen look
// (com.mobile.auth.gatewayauth.AuthUIConfig). The stand-in PhoneNumberAuthHelper shows no auth
// screen, so the builder only takes the calls.
package com.mobile.auth.gatewayauth;

import android.view.View;

public class AuthUIConfig {

    public static class Builder {
        public Builder setAppPrivacyColor(int baseColor, int protocolColor) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setPrivacyState(boolean state) {
            return this;
        }

        public Builder setCheckboxHidden(boolean hidden) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnBackgroundPath(String path) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            return this;
        }

        public Builder setSwitchAccTextColor(int color) {
            return this;
        }

        public Builder setSwitchAccTextSize(int size) {
            return this;
        }

        public Builder setSwitchClicker(View.OnClickListener listener) {
            return this;
        }

        /**
         * Every setting above is dropped, so this config is empty, unlike the SDK's, which carries
         * each value to its auth screen.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
