// Stand-in for the consent SDK (an ad service: not rebuilt): the consent form. Nobody answers it
// here: it loads at once, and showing it opens and closes it without a choice.
package com.google.ads.consent;

import android.content.Context;

import java.net.URL;

public final class ConsentForm {
    private final ConsentFormListener listener;

    public ConsentForm(Builder builder) {
        this.listener = builder.listener;
    }

    // Loads the form.
    public void g() {
        listener.onConsentFormLoaded();
    }

    // Shows the form.
    public void h() {
        listener.onConsentFormOpened();
        listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false);
    }

    public static final class Builder {
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyUrl) { }

        public Builder g(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // Offers personalised ads.
        public Builder i() {
            return this;
        }

        // Offers non-personalised ads.
        public Builder h() {
            return this;
        }
    }
}
