// Stand-in for the Consent SDK's ConsentInformation: nobody is ever asked for consent here, so the
// status is always UNKNOWN, as on a fresh install. No consent form, no network.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {

    private static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    public static ConsentInformation getInstance(Context context) {
        return INSTANCE;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.UNKNOWN;
    }
}
