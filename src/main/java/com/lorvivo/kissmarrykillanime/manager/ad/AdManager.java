/*
 * Runs interstitial and rewarded ads from one lazily created instance. init(Context) reads
 * frequencies from server parameters and starts SDK initialization. Its completion runs the
 * consent lookup, and the consent outcome calls init(Context, boolean), which sets personalization
 * and loads the ads. show rations interstitials by counting calls and skips them for premium
 * users. A loaded interstitial is dropped after each dismissal or failed show, and a dismissal
 * triggers a reload. The rewarded ad loads only when premium is available, and
 * dispatchRewardEarned turns premium on.
 */
package com.lorvivo.kissmarrykillanime.manager.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import c4.b3_2;
import c4.m_2;
import c4.u1_2;
import c4.v1_2;
import c4.x1_2;
import c4.y1_2;

import com.lorvivo.kissmarrykillanime.controller.ControllerCallback;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.manager.PremiumManager;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import i4.b_2;
import i4.c_2;
import i4.d_2;

import java.io.PrintStream;
import java.net.MalformedURLException;
import java.net.URL;

import q4.n_2;

import x3.f_2;
import x3.k;
import x3.l_2;

import z4.c4_2;
import z4.k4_2;
import z4.l4_2;
import z4.m4_2;
import z4.p_2;
import z4.q1_2;
import z4.r4_2;
import z4.v_2;
import z4.y4_2;

public class AdManager {

    public interface OnConsentUpdatedListener {
        void onConsentUpdated(boolean isPersonalized);

        void onConsentError();
    }

    public interface AdClosedListener {
        void onAdClosed();
    }

    /**
     * These are only defaults until init(Context) replaces both with server values; show compares
     * its call counter against them.
     */
    private final long FIRST_AD_FREQUENCY = 9999;
    private final long AD_FREQUENCY = 15;

    private b_2 mRewardedAd;
    private String rewardedAdUnitId;

    private static AdManager instance;

    private long firstAdFrequency;
    private long adFrequency;

    /**
     * Calls to show, without skipAd, since the last interstitial was displayed; reset to 0 each
     * time one is shown.
     */
    private long adCounter;
    /**
     * Counts interstitials displayed by show.
     */
    private long adOpenedCounter;

    /**
     * Selects which request getAdRequest builds. Starts true and is overwritten by init(Context,
     * boolean) once consent is resolved.
     */
    private boolean isPersonalized;

    private String adUnitId;

    private e4.a_2 mInterstitialAd;
    private AdClosedListener mListener;

    private ConsentForm form;

    /**
     * Builds a new request on every call from the current isPersonalized flag, so a consent change
     * applies to the next load.
     */
    private f_2 getAdRequest() {
        f_2 adRequest;
        if (isPersonalized) {
            System.out.getClass();
            adRequest = new f_2(new f_2.a_2());
        } else {
            System.out.getClass();
            // Request non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            f_2.a_2 builder = new f_2.a_2();
            builder.a(extras);
            adRequest = new f_2(builder);
        }
        return adRequest;
    }

    private AdManager() {
        adUnitId = null;
        rewardedAdUnitId = null;
        mInterstitialAd = null;
        mRewardedAd = null;
        this.adCounter = 0;
        this.adOpenedCounter = 0;
        this.isPersonalized = true;
        this.firstAdFrequency = FIRST_AD_FREQUENCY;
        this.adFrequency = AD_FREQUENCY;
    }

    /**
     * The first call creates the instance and later calls return the same one, so counters and
     * loaded ads are shared by every caller.
     */
    public static AdManager getInstance() {
        if (instance == null)
            instance = new AdManager();
        return instance;
    }

    /**
     * Static entry that AdInitListener uses to reach the private onInitComplete.
     */
    public static void dispatchInitComplete(AdManager manager, Context context, b4.a_2 status) {
        manager.onInitComplete(context, status);
    }

    public static void dispatchRewardEarned(Activity activity, l4_2 rewardItem) {
        applyPremiumReward(activity, rewardItem);
    }

    // Initializes the mobile ads SDK; the listener is queued while initialization is running.
    public void init(Context context) {
        // Server values replace the constructor defaults before any ad is requested.
        this.adFrequency = GetServerParameter.getLong("adFrequency");
        this.firstAdFrequency = GetServerParameter.getLong("firstAdFrequency");
        System.out.getClass();
        AdInitListener listener = new AdInitListener(this, context);
        y1_2 settings = y1_2.b();
        // Under the settings lock there are three cases. If initialization is already running, the
        // listener just joins the queue. If it has finished, the listener is called at once with
        // the current status. Otherwise this call marks initialization started and goes on to
        // perform it.
        synchronized (settings.a) {
            if (settings.c) {
                settings.b.add(listener);
                return;
            }
            if (settings.d) {
                listener.a(settings.a());
                return;
            }
            settings.c = true;
            settings.b.add(listener);
        }
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        synchronized (settings.e) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                settings.e(context);
                settings.f.z0(new x1_2(settings));
                settings.f.f1(new q1_2());
                settings.g.getClass();
                settings.g.getClass();
            } catch (RemoteException e) {
                y4_2.f("MobileAdsSettingManager initialization failed", e);
            }
            p_2.a(context);
            // The flag pairs checked here choose between two executors and the calling thread for
            // the rest of initialization.
            if ((Boolean) v_2.a.c() && (Boolean) m_2.d.c.a(p_2.f)) {
                y4_2.b("Initializing on bg thread");
                r4_2.a.execute(new u1_2(settings, context, listener));
            } else if ((Boolean) v_2.b.c() && (Boolean) m_2.d.c.a(p_2.f)) {
                r4_2.b.execute(new v1_2(settings, context, listener));
            } else {
                y4_2.b("Initializing on calling thread");
                settings.d(context);
            }
        }
    }

    /**
     * The status is ignored; finishing SDK initialization only starts the consent lookup.
     */
    private void onInitComplete(Context context, b4.a_2 status) {
        initForm(context);
    }

    /**
     * Called with the resolved consent. It fixes personalization for later requests, loads the
     * interstitial and, only if premium can be offered, the rewarded ad.
     */
    public void init(Context context, boolean isPersonalized) {
        this.isPersonalized = isPersonalized;
        this.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        this.rewardedAdUnitId = "YOUR_REWARDED_AD_UNIT_ID";
        this.mInterstitialAd = null;
        load(context);
        if (PremiumManager.getInstance().isPremiumAvailable())
            loadRewardAd(context);
    }

    /**
     * Looks up consent for the publisher id and routes the result. Outside the EEA, or with
     * PERSONALIZED, ads are personalized, and NON_PERSONALIZED gives non-personalized ads. Any
     * other status inside the EEA opens the consent form, whose error path also falls back to
     * non-personalized.
     */
    public void initForm(Context mContext) {
        ConsentInformation consentInformation =
                ConsentInformation.d(mContext);
        String[] publisherIds = {"YOUR_PUBLISHER_ID"};
        consentInformation.i(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                boolean inEea = ConsentInformation.d(mContext).f();
                System.out.getClass();
                if (inEea) {
                    System.out.getClass();
                    if (consentStatus == ConsentStatus.PERSONALIZED) {
                        System.out.getClass();
                        init(mContext, true);
                    } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                        System.out.getClass();
                        init(mContext, false);
                    } else {
                        showForm(mContext, new OnConsentUpdatedListener() {
                            @Override
                            public void onConsentUpdated(boolean isPersonalized) {
                                init(mContext, isPersonalized);
                            }

                            @Override
                            public void onConsentError() {
                                init(mContext, false);
                            }
                        });
                    }
                } else {
                    System.out.getClass();
                    init(mContext, true);
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // Without a known consent status, ads are loaded non-personalized.
                init(mContext, false);
            }
        });
    }

    /**
     * Builds the form with the privacy policy URL and starts loading it. The form is kept in the
     * field so the load callback can show it.
     */
    public void showForm(Context mContext, OnConsentUpdatedListener onConsentUpdatedListener) {
        System.out.getClass();
        URL privacyUrl = null;
        try {
            // The URL literal is fixed, so the catch exists only because the URL constructor
            // declares MalformedURLException.
            privacyUrl = new URL("https://app.example/privacy-policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        ConsentForm.Builder builder = new ConsentForm.Builder(mContext, privacyUrl);
        builder.g(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                System.out.getClass();
                // Relies on form having been assigned below, before form.g() starts loading.
                form.h();
            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormClosed(
                    ConsentStatus consentStatus,
                    Boolean userPrefersAdFree) {
                // Closing with any status other than the two listed returns without notifying the
                // listener, so init is not called and no ads load on that path.
                if (consentStatus == ConsentStatus.PERSONALIZED) {
                    onConsentUpdatedListener.onConsentUpdated(true);
                } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                    onConsentUpdatedListener.onConsentUpdated(false);
                } else {
                    return;
                }
                System.out.getClass();
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                onConsentUpdatedListener.onConsentError();
            }
        });
        builder.i();
        builder.h();
        form = new ConsentForm(builder);
        System.out.getClass();
        form.g();
    }

    private boolean isLoaded() {
        return mInterstitialAd != null;
    }

    public boolean isRewardedLoaded() {
        return mRewardedAd != null;
    }

    /**
     * Requests an interstitial. On success it stores the ad and attaches the full-screen
     * callbacks; on failure it clears the field so isLoaded reports false.
     */
    public void load(Context mContext) {
        FirebaseReporter.userStartLoadIntAd(mContext);
        e4.a_2.a(mContext, adUnitId, getAdRequest(), new e4.b_2() {
            @Override
            public void onAdLoaded(e4.a_2 interstitialAd) {
                FirebaseReporter.userCompleteLoadIntAd(mContext);
                mInterstitialAd = interstitialAd;
                mInterstitialAd.b(new k() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // On dismissal the ad is dropped, the caller's listener continues, and a
                        // new interstitial is requested for the next show. mListener is set by
                        // show before any display, so it is non-null here.
                        super.onAdDismissedFullScreenContent();
                        FirebaseReporter.userCloseIntAd(mContext);
                        mInterstitialAd = null;
                        mListener.onAdClosed();
                        load(mContext);
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(x3.a_2 adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        FirebaseReporter.userGetAdError(mContext, adError.b, adError.a);
                        // A failed show also drops the ad and releases the caller, but does not
                        // reload, so no interstitial is available until load runs again.
                        mInterstitialAd = null;
                        mListener.onAdClosed();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(l_2 loadAdError) {
                mInterstitialAd = null;
                PrintStream err = System.err;
                loadAdError.toString();
                err.getClass();
            }
        });
    }

    /**
     * Loads the rewarded ad. On success it stores the ad and refreshes PremiumManager's views; on
     * failure it clears the field.
     */
    public void loadRewardAd(Context mContext) {
        String rewardedAdUnitId = this.rewardedAdUnitId;
        f_2 adRequest = getAdRequest();
        c_2 loadCallback = new c_2() {
            @Override
            public void onAdLoaded(b_2 rewardedAd) {
                super.onAdLoaded(rewardedAd);
                mRewardedAd = rewardedAd;
                PremiumManager.getInstance().updateViews();
            }

            @Override
            public void onAdFailedToLoad(l_2 adError) {
                super.onAdFailedToLoad(adError);
                mRewardedAd = null;
            }
        };
        // A null context throws before any loading starts.
        if (mContext == null) {
            throw new NullPointerException("Context cannot be null.");
        }
        n_2.i(rewardedAdUnitId, "AdUnitId cannot be null.");
        n_2.i(adRequest, "AdRequest cannot be null.");
        n_2.d("#008 Must be called on the main UI thread.");
        p_2.a(mContext);
        // When this flag pair is on, loading goes to a background executor and the method returns;
        // otherwise the request is issued here on the calling thread.
        if ((Boolean) v_2.f.c() && (Boolean) m_2.d.c.a(p_2.g)) {
            r4_2.b.execute(new d_2(mContext, rewardedAdUnitId, adRequest, loadCallback));
            return;
        }
        y4_2.b("Loading on UI thread");
        k4_2 loader = new k4_2(mContext, rewardedAdUnitId);
        c4.q1_2 requestParcel = adRequest.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            c4_2 service = loader.a;
            // If the loader has no service, no request is sent and the callback never fires, so
            // mRewardedAd keeps its previous value.
            if (service != null) {
                service.p1(b3_2.a(loader.b, requestParcel), new m4_2(loadCallback, loader));
            }
        } catch (RemoteException e) {
            y4_2.g(e);
        }
    }

    /**
     * The reward item is not inspected; any earned reward grants premium and reports it.
     */
    private static void applyPremiumReward(Activity activity, i4.a_2 rewardItem) {
        PremiumManager.getInstance().enablePremium();
        FirebaseReporter.userGetPremium(activity);
    }

    /**
     * mListener is called right away when no ad is shown, and from the dismiss or show-failure
     * callback in load when one is. With skipAd true, the counter is untouched and no ad shows.
     */
    public void show(AdClosedListener mListener, Activity activity, boolean skipAd) {
        this.mListener = mListener;
        if (!skipAd) {
            adCounter++;
            // An ad shows when either rule holds and the user is not premium and an ad is loaded.
            // Example with adFrequency 15 and firstAdFrequency 3: the 4th call shows an ad (4 >
            // 3). After that, only the 16th following call qualifies (16 - 1 >= 15).
            if ((adCounter - 1 >= adFrequency || adCounter > firstAdFrequency) && !PremiumManager.getInstance().isPremium() && isLoaded()) {
                mInterstitialAd.d(activity);
                adCounter = 0;
                // adCounter can never exceed Long.MAX_VALUE, so the first-ad rule stays off until
                // init(Context) reads the server value again.
                firstAdFrequency = Long.MAX_VALUE;
                adOpenedCounter++;
                return;
            }
        }
        mListener.onAdClosed();
    }

    /**
     * Does nothing when no rewarded ad is loaded. Otherwise it shows the ad with a
     * ControllerCallback built from command 1 and the activity.
     */
    public void showRewarded(Activity activity) {
        if (isRewardedLoaded()) {
            mRewardedAd.a(activity, new ControllerCallback(1, activity));
        }
    }

}
