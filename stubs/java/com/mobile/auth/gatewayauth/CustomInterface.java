// Stand-in for the carrier one-key login SDK's click callback of an added view
// (com.mobile.auth.gatewayauth.CustomInterface); see PhoneNumberAuthHelper.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
