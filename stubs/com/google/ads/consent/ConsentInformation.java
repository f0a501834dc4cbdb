// Stand-in for the consent SDK (an ad service: not rebuilt): the device is outside the EEA, so no
// consent is asked and the status stays unknown.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    public static synchronized ConsentInformation d(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    // Requests the consent info update; -Dconsent.offline=true makes the request fail.
    public void i(String[] publisherIds, ConsentInfoUpdateListener listener) {
        if (Boolean.getBoolean("consent.offline")) listener.onFailedToUpdateConsentInfo("offline");
        else listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
    }

    // Whether the request comes from the EEA or an unknown place.
    public boolean f() {
        return false;
    }
}
