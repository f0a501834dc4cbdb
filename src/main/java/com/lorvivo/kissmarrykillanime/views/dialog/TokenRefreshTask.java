package com.lorvivo.kissmarrykillanime.views.dialog;

import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import n6.w0;

import r8.a_2;
import r8.c_2;
import r8.f_2;
import r8.g_2;

import x6.e_2;

/** Runnable serving two call sites: kind 0 updates a BottomSheetView, any other kind refreshes the installation entry. */
public final class TokenRefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean forceRefresh;

    public TokenRefreshTask(Object object, boolean flag, int kind) {
        this.kind = kind;
        this.target = object;
        this.forceRefresh = flag;
    }

    @Override
    public final void run() {

        // kind 0 casts target to BottomSheetView. Every other kind casts it to a_2.
        switch(this.kind) {
            case 0 :
            {
                BottomSheetView.setShadowVisible((BottomSheetView)this.target, this.forceRefresh);
                break;
            }

            default : {
                final a_2 instance = (a_2) this.target;
                boolean force = this.forceRefresh;
                Object lock = a_2.m;

                // Read the stored entry under the process lock
                t8.a_2 entry;
                // Each read and write is wrapped in the a_2.m monitor and the w0 lock. The w0 lock
                // may be null, and it is released in finally even when the read or write throws.
                synchronized (lock) {
                    e_2 firebaseApp = instance.a;
                    firebaseApp.b();
                    w0 processLock = w0.a(firebaseApp.a);
                    try {
                        entry = instance.c.c();
                    } finally {
                        if (processLock != null) {
                            processLock.b();
                        }
                    }
                }

                t8.a_2 updated;
                try {
                    // Status 5 or 3 goes through instance.d. Every other status goes through
                    // instance.a, unless the entry is still fresh.
                    if (entry.f() == 5 || entry.f() == 3) {
                        updated = instance.d(entry);
                    } else {
                        if (!force) {
                            g_2 utils = instance.d;
                            boolean expired;
                            // An empty entry.d always counts as expired. For example, with f=1000
                            // and g=3600 the entry expires once the current seconds plus g_2.b
                            // pass 4600.
                            if (!TextUtils.isEmpty(entry.d)) {
                                long expiresAt = entry.f + entry.g;
                                expired = expiresAt < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + g_2.b;
                            } else {
                                expired = true;
                            }
                            if (!expired) {
                                // A fresh entry with no forced refresh returns without storing or
                                // notifying anyone.
                                return;
                            }
                        }
                        updated = instance.a(entry);
                    }
                } catch (c_2 e) {
                    // On failure, the listeners in l are told and nothing is stored.
                    synchronized (instance.g) {
                        for (f_2 listener : (ArrayList<f_2>) instance.l) {
                            listener.a();
                        }
                    }
                    return;
                }

                // Store the updated entry under the process lock
                synchronized (lock) {
                    e_2 firebaseApp = instance.a;
                    firebaseApp.b();
                    w0 processLock = w0.a(firebaseApp.a);
                    try {
                        instance.c.b(updated);
                    } finally {
                        if (processLock != null) {
                            processLock.b();
                        }
                    }
                }

                synchronized (instance) {
                    // Listeners in k fire only when the stored b value has changed.
                    if (instance.k.size() != 0 && !entry.b.equals(updated.b)) {
                        for (s8.a_2 listener : (HashSet<s8.a_2>) instance.k) {
                            listener.a();
                        }
                    }
                }

                // j is updated only for status 4.
                if (updated.f() == 4) {
                    String id = updated.b;
                    synchronized (instance) {
                        instance.j = id;
                    }
                }

                if (updated.f() == 5) {
                    new c_2();
                } else {
                    int status = updated.c;
                    if (status != 2 && status != 1) {
                        instance.e(updated);
                        return;
                    }
                    new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
                }

                synchronized (instance.g) {
                    for (f_2 listener : (ArrayList<f_2>) instance.l) {
                        listener.a();
                    }
                }

                break;

            }
        }

    }
}
