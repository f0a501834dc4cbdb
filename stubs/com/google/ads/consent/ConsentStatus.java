// Stand-in for the consent SDK (an ad service: not rebuilt): the consent status.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
