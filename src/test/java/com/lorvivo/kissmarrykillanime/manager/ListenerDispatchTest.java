/*
 * Checks that click listeners, task callbacks and loader callbacks reach the handlers they are
 * built around. Each one is called directly, not through the screen that owns it. setUp builds a
 * bare Robolectric activity that serves as context and window. The loader test resets static state
 * in GlobalLoader and GetServerParameter through reflection before calling in, because those
 * values live on across tests in the same process. It also resets isError when it is done.
 */
package com.lorvivo.kissmarrykillanime.manager;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static com.lorvivo.kissmarrykillanime.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.ViewClickDispatcher;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.views.activity.StartBottomSheetClickListener;
import com.lorvivo.kissmarrykillanime.views.activity.game.PersonDialogListener;
import com.lorvivo.kissmarrykillanime.views.dialog.ClearProgressDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ListenerDispatchTest {

    /**
     * Plain host activity, rebuilt before every test, which gives dialogs a window and listeners a
     * context.
     */
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void dialogButtonsReachTheirDialogs() {
        boolean[] cleared = {false};
        // The one-element array lets the lambda set a flag the test can read. The cancel button
        // must leave it false.
        ClearProgressDialog clear = new ClearProgressDialog(activity, v -> cleared[0] = true);
        clear.show();
        // With index 3, the dispatcher acts as the dialog's cancel button: the dialog closes and
        // the confirm callback does not run.
        new ViewClickDispatcher(3, clear).onClick(clear.findViewById(R.id.clearCancelBtn));
        assertFalse(clear.isShowing());
        assertFalse(cleared[0]);

        RateDialog rate = new RateDialog(activity);
        rate.show();
        new StartBottomSheetClickListener(2, rate).onClick(rate.findViewById(R.id.ratingYesBtn));
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void finishedReviewFlowIsRecorded() {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        // e() receives the manager's request task. Handling it writes "sure" under the rateDialog
        // key, which reads back as "none" here while unset.
        new PersonDialogListener(reviewManager, activity).e(reviewManager.requestReviewFlow());
        assertEquals("sure", GetStringFromDevice.get(activity, "rateDialog", "none"));
    }

    // The persons fetch and its failure both count down the loader's latch.
    @Test
    public void personsCallbacksReachGlobalLoader() throws Exception {
        // Clearing the cached parameters makes init load them again. Waiting for ready ensures
        // they are in place before the loader runs.
        field(GetServerParameter.class, "parameters").set(null, null);
        boolean[] ready = {false};
        GetServerParameter.init(() -> ready[0] = true, Throwable::printStackTrace);
        idleUntil(() -> ready[0]);

        // personList and latch are static on GlobalLoader. A fresh one-count latch lets the test
        // wait until the fetch callback counts it down.
        field(GlobalLoader.class, "personList").set(null, null);
        CountDownLatch latch = new CountDownLatch(1);
        field(GlobalLoader.class, "latch").set(null, latch);
        // Running the deferred task starts the persons fetch. On success personList is filled,
        // which is checked once the latch reaches zero.
        new DeferredRunnable(activity, 0, null).run();
        idleUntil(() -> latch.getCount() == 0);
        assertFalse(((List<?>) field(GlobalLoader.class, "personList").get(null)).isEmpty());

        CountDownLatch failed = new CountDownLatch(1);
        field(GlobalLoader.class, "latch").set(null, failed);
        // The failure path is checked without idling: onFailure counts the latch down and sets
        // isError within the same call.
        new EventLoader(activity, null).onFailure(new Exception("no persons"));
        assertEquals(0, failed.getCount());
        assertTrue((Boolean) field(GlobalLoader.class, "isError").get(null));
        // isError is static, so it is reset here to keep later tests from seeing this failure.
        field(GlobalLoader.class, "isError").set(null, false);
    }
}
