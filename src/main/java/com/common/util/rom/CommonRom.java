/*
 * Asks the TelephonyManager system service for the SIM state.
 */
package com.common.util.rom;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device checks.
 */
public class CommonRom {

    /**
     * True unless the SIM state is absent or unknown.
     */
    public static boolean isHasSimCard(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        // Any other state, such as locked or not ready, counts as a card being present.
        return simState != TelephonyManager.SIM_STATE_ABSENT
                && simState != TelephonyManager.SIM_STATE_UNKNOWN;
    }
}
