/*
 * Carries an AdManager and Context captured at construction, so the completion status reported to
 * a(...) reaches that manager through AdManager.dispatchInitComplete.
 */
package com.lorvivo.kissmarrykillanime.manager.ad;

import android.content.Context;

import b4.b_2;

public final class AdInitListener implements b_2 {

    public final AdManager manager;
    public final Context context;

    public AdInitListener(AdManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void a(b4.a_2 status) {
        AdManager.dispatchInitComplete(this.manager, this.context, status);
    }
}
