/*
 * Drives the start screen after its data has loaded. It covers the settings sheet, anime list,
 * clearing progress, email and policy links, the language switch with restart, the rating dialog,
 * the server warning, app ads and the livestream rows. start() builds the activity and waits for
 * the main buttons to become visible. pauseFrames stops free-running frames so idling can finish
 * despite endless animations, and clears server parameters so they load fresh. restore() puts back
 * the default locale and the warning flag, since both outlive a single test. Dialogs are found
 * through ShadowDialog.getLatestDialog and started activities through the shadow's recorded
 * intents.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import static com.lorvivo.kissmarrykillanime.TestSupport.field;
import static com.lorvivo.kissmarrykillanime.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.database.FirebaseDatabase;
import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.database.GetWarningConfig;
import com.lorvivo.kissmarrykillanime.manager.FilterManager;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.manager.LocaleManager;
import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.lorvivo.kissmarrykillanime.sharedpref.GetUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.sharedpref.SaveUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.views.dialog.AnimeListDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.RateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;
import java.util.Set;

/** The start screen after loading from the backend stand-in: settings sheet, dialogs, ads, warning. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Default locale captured when the test instance is created, so restore() can undo a test that
     * changes it.
     */
    private final Locale locale = Locale.getDefault();
    /**
     * Kept so that tests can drive the lifecycle further, such as destroy().
     */
    private ActivityController<StartActivity> controller;
    private StartActivity activity;

    // The livestream rows animate forever, so free-running frames would never let idling end:
    // paused, idleFor runs only the frames of the time it advances (layout passes included).
    @Before
    public void pauseFrames() throws Exception {
        ShadowChoreographer.setPaused(true);
        // Another test class may have left its own server parameters: load them from the backend.
        field(GetServerParameter.class, "parameters").set(null, null);
    }

    @After
    public void restore() throws Exception {
        Locale.setDefault(locale);
        warningVisible("1");
    }

    private void start() throws Exception {
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        // Waits through idleUntil until the main buttons are visible before any test interacts.
        idleUntil(() -> activity.findViewById(R.id.mainButtonsLayout).getVisibility() == View.VISIBLE);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Each call takes the next recorded intent off the queue, so repeated calls see the following
     * one.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    // The warning config is cached once loaded: drop it so the next start reads the value.
    private static void warningVisible(String visible) throws Exception {
        // The value is written to the database first, then the cache is dropped, so the next
        // GetWarningConfig load picks it up.
        FirebaseDatabase.getInstance().getReference().child("warningDialog/visible").setValue(visible);
        field(GetWarningConfig.class, "parameters").set(null, null);
    }

    @Test
    public void animeListShowsLoadedTitlesAndCloses() throws Exception {
        start();
        click(R.id.openSettingBtn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.settingsSheet).getVisibility());
        // The anime list button sits in the settings sheet opened by the previous click.
        click(R.id.animeListOpenBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AnimeListDialog && dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.animeListTV)).getText().toString();
        // The text begins with the first loaded title followed by a newline, which ties it to
        // GameDatabase's order.
        assertTrue(text.startsWith(GameDatabase.getInstance().getAnimeTitleList().get(0).name + "\n"));
        click(dialog, R.id.animeListCloseBtn);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearProgressClearsOnConfirmOnly() throws Exception {
        start();
        // One saved answer and a one-entry filter give clearing something to undo.
        new SaveUserAnswerLocal().execute(activity, new UserAnswer());
        FilterManager.getInstance().save(activity, Set.of("none"));

        click(R.id.clearProgressBtn);
        // Cancel closes the dialog and keeps both the answer and the filter.
        click(ShadowDialog.getLatestDialog(), R.id.clearCancelBtn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, new GetUserAnswerLocal().execute(activity, false).size());
        assertEquals(Set.of("none"), FilterManager.getInstance().get(activity));

        click(R.id.openSettingBtn);
        click(R.id.clearProgressBtn);
        // Confirm empties the answers, resets the filter to every loaded title, shows a toast and
        // closes the sheet.
        click(ShadowDialog.getLatestDialog(), R.id.clearConfirmBtn);
        assertTrue(new GetUserAnswerLocal().execute(activity, false).isEmpty());
        assertEquals(GameDatabase.getInstance().getAnimeTitleList().size(), FilterManager.getInstance().get(activity).size());
        assertEquals(activity.getString(R.string.game_progress_clear), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.settingsSheet).getVisibility());

        // The listener classes reach the same handlers.
        new SaveUserAnswerLocal().execute(activity, new UserAnswer());
        // Index 1 clears progress directly, with no confirm dialog, and accepts a null view.
        new MultiActionClickListener(1, activity).onClick(null);
        assertTrue(new GetUserAnswerLocal().execute(activity, false).isEmpty());
        // Index 1 on this listener opens FilterActivity.
        new FilterStartClickListener(activity, 1).onClick(null);
        assertEquals(FilterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void emailIsCopiedAndPrivacyPolicyOpens() throws Exception {
        start();
        // The email row copies the address from resources to the clipboard, and a toast confirms
        // it.
        click(R.id.emailView);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(activity.getString(R.string.splash_settings_email_email), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.splash_email_copy), ShadowToast.getTextOfLatestToast());

        click(R.id.privacyPolicyOpenBtn);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The policy opens as a view intent on an https address.
        assertTrue(intent.getDataString().startsWith("https://"));
    }

    @Test
    public void languageIsStoredAndAppliedOnRestart() throws Exception {
        start();
        click(R.id.localeBtn);
        // Choosing German stores "de" and finishes the screen so that it restarts.
        click(ShadowDialog.getLatestDialog(), R.id.deTV);
        assertEquals("de", LocaleManager.getSelectedLocale(activity));
        assertTrue(activity.isFinishing());
        // The restart intent is read only after destroy.
        controller.destroy();
        Intent restart = nextStarted();
        assertEquals(StartActivity.class.getName(), restart.getComponent().getClassName());

        // Only create() is run, and the restarted screen already has German resources and German
        // button text.
        StartActivity restarted = Robolectric.buildActivity(StartActivity.class, restart).create().get();
        assertEquals("de", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Klassisch", ((TextView) restarted.findViewById(R.id.startClassicGameBtn)).getText().toString());
    }

    @Test
    public void fiveStarsOpenRateDialog() throws Exception {
        start();
        RatingBar ratingBar = activity.findViewById(R.id.ratingBar);
        // Four stars leave the rating dialog closed. Five open it.
        ratingBar.setRating(4);
        assertFalse(ShadowDialog.getLatestDialog() instanceof RateDialog);

        ratingBar.setRating(5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RateDialog && dialog.isShowing());
        click(dialog, R.id.ratingYesBtn);
        // Yes opens the app's store page and dismisses the dialog.
        assertTrue(nextStarted().getDataString().endsWith("details?id=" + activity.getPackageName()));
        assertFalse(dialog.isShowing());

        RateDialog later = new RateDialog(activity);
        // openWith(5) shows a separately built dialog so the later button can be checked on its
        // own.
        later.openWith(5);
        click(later, R.id.ratingLaterBtn);
        assertFalse(later.isShowing());
    }

    @Test
    public void warningShowsServerTextsInDeviceLanguage() throws Exception {
        // A German default locale selects the German texts from the server's warning config.
        Locale.setDefault(Locale.GERMAN);
        warningVisible("1");
        start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Willkommen zurück", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Jede Woche kommen neue Figuren dazu.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until an intent is recorded before reading it.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("https://example.com/news", nextStarted().getDataString());
    }

    @Test
    public void warningHiddenWhenNotVisible() throws Exception {
        warningVisible("0");
        start();
        // With the flag "0", no dialog at all appears on start.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appAdsShowTitleAndIconAndOpenLink() throws Exception {
        start();
        // Expected titles by slot. Both rows must be visible and open links under the same base.
        String[] titles = {"Try Quiz of Heroes", "Draw your hero"};
        int[] roots = {R.id.appAd0RootView, R.id.appAd1RootView};
        for (int place = 0; place < 2; place++) {
            View root = activity.findViewById(roots[place]);
            ImageView icon = root.findViewById(R.id.adImageView);
            assertEquals(View.VISIBLE, root.getVisibility());
            assertEquals(titles[place], ((TextView) root.findViewById(R.id.adTitleTextView)).getText().toString());
            // The test waits for each icon's drawable to arrive before clicking.
            idleUntil(() -> icon.getDrawable() != null);
            root.performClick();
            assertTrue(nextStarted().getDataString().startsWith("https://example.com/apps/"));
        }
    }

    @Test
    public void livestreamShowsNamesAndBackClosesSheetFirst() throws Exception {
        start();
        // Advancing 100 ms of paused frames lets each row fill in its name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int row : new int[] {R.id.kissLV, R.id.marryLV, R.id.killLV}) {
            TextView name = activity.findViewById(row).findViewById(R.id.livestreamTV);
            assertTrue(name.getText().length() > 0);
        }

        click(R.id.openSettingBtn);
        // The first back press only closes the open settings sheet. The second finishes the
        // screen.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.settingsSheet).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
        assertTrue(activity.isDestroyed());

        // The rows' loops end with the screen: no stub moves any more.
        View stub = activity.findViewById(R.id.kissLV).findViewById(R.id.livestreamStartStub);
        // The scale is sampled after destroy and must stay exactly the same over 30 steps of 200
        // ms, i.e. 6 s of frames.
        float scale = stub.getScaleX();
        for (int step = 0; step < 30; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals(scale, stub.getScaleX(), 0f);
        }
    }
}
