/*
 * Main menu and app bootstrap. onCreate wires the views, shows the loading view and starts an
 * anonymous Firebase sign-in. On success the competitive statistics and server parameters load;
 * then init starts GlobalLoader along with ads, rating, warning and launch counting, and
 * dismissLoading enables the menu. Load errors reset the stored version keys and, depending on the
 * failure state, retry from sign-in or from the loader. Game buttons sort GameDatabase for the
 * mode, fetch a round through callbacks, leave it in ActivityExtraData and open the matching game
 * activity.
 */
package com.lorvivo.kissmarrykillanime.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivo.kissmarrykillanime.R;
import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.executor.database.GetServerParameter;
import com.lorvivo.kissmarrykillanime.executor.database.GetWarningConfig;
import com.lorvivo.kissmarrykillanime.executor.database.statistic.event.LevelsCompletedCountEventReporter;
import com.lorvivo.kissmarrykillanime.executor.device.CompetitiveExecutor;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;
import com.lorvivo.kissmarrykillanime.manager.AppLaunchCountManager;
import com.lorvivo.kissmarrykillanime.manager.CompetitiveStatisticManager;
import com.lorvivo.kissmarrykillanime.manager.FilterManager;
import com.lorvivo.kissmarrykillanime.manager.GameDatabase;
import com.lorvivo.kissmarrykillanime.manager.GlobalLoader;
import com.lorvivo.kissmarrykillanime.manager.LocaleManager;
import com.lorvivo.kissmarrykillanime.manager.PremiumManager;
import com.lorvivo.kissmarrykillanime.manager.ad.AdManager;
import com.lorvivo.kissmarrykillanime.manager.ad.StartAdAppManager;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.lorvivo.kissmarrykillanime.sharedpref.ClearUserAnswerLocal;
import com.lorvivo.kissmarrykillanime.tool.ActivityExtraData;
import com.lorvivo.kissmarrykillanime.tool.FirebaseReporter;
import com.lorvivo.kissmarrykillanime.tool.Toaster;
import com.lorvivo.kissmarrykillanime.views.activity.start.GlobalDisablerView;
import com.lorvivo.kissmarrykillanime.views.activity.start.LivestreamRootView;
import com.lorvivo.kissmarrykillanime.views.activity.start.LoadingView;
import com.lorvivo.kissmarrykillanime.views.ad.StartAdAppView;
import com.lorvivo.kissmarrykillanime.views.dialog.AuthErrorDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.BottomSheetView;
import com.lorvivo.kissmarrykillanime.views.dialog.ChangeAppLanguageDialog;
import com.lorvivo.kissmarrykillanime.views.dialog.PleaseRateDialogManager;
import com.lorvivo.kissmarrykillanime.views.dialog.WarningDialog;
import com.google.firebase.auth.FirebaseAuth;

public class StartActivity extends AppCompatActivity implements View.OnTouchListener {

    private FirebaseAuth mAuth;

    private BottomSheetView bottomSheetView;
    private LivestreamRootView livestreamRootView;

    private LoadingView loadingView;
    private GlobalDisablerView globalDisableManager;

    private View mainButtonsLayout;
    private TextView bestCompetitiveScoreTV;
    private TextView competitiveStatsPercentageTV;
    private TextView competitiveStatsPlaceTV;
    private View competitiveStatsView;
    private View startClassicGameButton;
    private View startCompetitiveGameBtn;

    /**
     * Set only by dismissLoading; until then onResume skips its refresh, because the score block
     * and the loaded data are not ready.
     */
    private boolean loadIsFinished = false;

    private void connectToServer() {
        // Input stays blocked from here until dismissLoading or a failed game start lifts it; a
        // failed sign-in leaves it blocked behind the error dialog.
        globalDisableManager.disableAll();
        mAuth.signInAnonymously().addOnCompleteListener(this, task -> {
            // server parameters are loaded only after the Firebase sign-in
            final boolean connectedToStatistics = task.isSuccessful();
            // Prints the sign-in result or the exception to standard output only.
            System.out.println(connectedToStatistics ? task.getResult() : task.getException());

            if (!connectedToStatistics) {
                FirebaseReporter.userGetAuthError(this);
                new AuthErrorDialog(this).show();
                return;
            }

            // Initialised only after sign-in succeeds; the score refresh shows the ranking only
            // once it reports ready.
            CompetitiveStatisticManager.getInstance().init();
            // Success continues to init. Failure goes through errorGameDatabaseLoad with state
            // serverParameters, which signs in again from the start.
            GetServerParameter.init(this::init, this::onServerConnectError);

        });
    }

    private void clearAllStates() {
        // Runs on every load error, before any retry, and writes the same value under each of the
        // three version keys.
        SaveStringToDevice.save(this, "personsVersion", "0");
        SaveStringToDevice.save(this, "personsVersionV2", "0");
        SaveStringToDevice.save(this, "bunchesVersion", "0");
    }

    public static void runDismissLoading(StartActivity activity) {
        activity.dismissLoading();
    }

    private void dismissLoading() {
        // From this point onResume may refresh the score block.
        loadIsFinished = true;
        globalDisableManager.enableAll();
        mainButtonsLayout.setVisibility(View.VISIBLE);
        bottomSheetView.setFabVisible();
        // First fill of the competitive score block once loading ends.
        reloadDatabase();
        livestreamRootView.startAnimation();
        loadingView.end();
        PremiumManager.getInstance().updateViews();
        FirebaseReporter.userFinishedLoadWith(this, "STORE");
    }


    public static void onGameDatabaseLoadError(StartActivity activity, Exception e, String state) {
        activity.errorGameDatabaseLoad(e, state);
    }

    /**
     * The state string chooses the recovery. serverParameters repeats the whole sign-in, and
     * global reruns only the loader. Any other state, including auth after it is reported, ends at
     * errorLoading with no further attempt.
     */
    private void errorGameDatabaseLoad(Exception e, final String state) {
        e.printStackTrace();
        clearAllStates();
        if (state.equals("serverParameters")) {
            connectToServer();
            return;
        }
        if (state.equals("global")) {
            load();
            return;
        }

        if (state.equals("auth"))
            FirebaseReporter.userGetAuthError(this, e);
        errorLoading();
    }

    private void errorLoading() {
    }

    public static void runInit(StartActivity activity) {
        activity.init();
    }

    /**
     * Reached from the server-parameter success callback or from runInit. The loader starts first,
     * before the ads, rating, warning config, the two start-screen ad slots and the launch
     * counter.
     */
    private void init() {
        load();

        AdManager.getInstance().init(this);

        PleaseRateDialogManager.init(this);
        GetWarningConfig.execute(this::showWarningDialog);
        new StartAdAppManager(new StartAdAppView(findViewById(R.id.appAd0RootView), 0),
                new StartAdAppView(findViewById(R.id.appAd1RootView), 1)).load();
        // Counts a launch each time init runs; a global retry calls only load, so it does not
        // count again.
        AppLaunchCountManager.inc(this);
        LevelsCompletedCountEventReporter.execute(this);
    }

    public static void showWarningDialog(StartActivity activity) {
        activity.showWarningDialog();
    }

    private void showWarningDialog() {
        WarningDialog.open(this);
    }

    public static void onLanguageClick(StartActivity activity, View view) {
        activity.onLanguageClick(view);
    }

    /**
     * After a language change, the dialog's callback restarts the app, so each recreated screen
     * takes its locale from attachBaseContext again.
     */
    private void onLanguageClick(View view) {
        ChangeAppLanguageDialog languageDialog = new ChangeAppLanguageDialog(this);
        languageDialog.open(this::onRestartClick);
    }

    /**
     * Callback from GameDatabase when a round for the requested mode is ready.
     */
    public static void onStartGameRound(StartActivity activity, GameMode gameMode, GameRound gameRound) {
        activity.onStartGameRound(gameMode, gameRound);
    }

    private void onStartGameRound(GameMode gameMode, GameRound gameRound) {
        startGameActivity(gameRound, gameMode);
    }

    public static void onStartGameError(StartActivity activity, Exception e) {
        activity.onStartGameError(e);
    }

    /**
     * Undoes the button lock set in startGame and lifts the disabler, so the player can try again.
     */
    private void onStartGameError(Exception e) {
        Toaster.BunchError(this);
        startClassicGameButton.setEnabled(true);
        startCompetitiveGameBtn.setEnabled(true);
        globalDisableManager.enableAll();
    }

    public static void onServerConnectError(StartActivity activity, Exception e) {
        activity.onServerConnectError(e);
    }

    private void onServerConnectError(Exception e) {
        errorGameDatabaseLoad(e, "serverParameters");
    }

    private void onCompetitiveClick(View view) {
        startGame(GameMode.COMPETITIVE);
    }

    public static void onClearStatisticsClick(StartActivity activity, View view) {
        activity.onClearStatisticsClick(view);
    }

    /**
     * Resets the filter and the local answers, refreshes the score block, then closes the sheet
     * and confirms with a toast.
     */
    private void onClearStatisticsClick(View view) {
        FilterManager.getInstance().reset(this);
        new ClearUserAnswerLocal().execute(this);
        reloadDatabase();
        bottomSheetView.hide();
        Toaster.StatisticClear(this);
    }

    public static void onRestartClick(StartActivity activity, View view) {
        activity.onRestartClick(view);
    }

    private void onRestartClick(View view) {
        restartApp();
    }

    /**
     * Fills the competitive block from the best score stored on the device.
     */
    private void runUpdateBunchNumber() {
        int bestScore = new CompetitiveExecutor().get(this);
        bestCompetitiveScoreTV.setText(bestScore + "");

        // The ranking appears only when the statistics are ready and the best score is positive. A
        // best of 0 hides it; a best of 15 shows the percentage and place computed for 15.
        if (!CompetitiveStatisticManager.getInstance().isReady() || bestScore <= 0) {
            competitiveStatsView.setVisibility(View.GONE);
        } else {
            competitiveStatsView.setVisibility(View.VISIBLE);
            competitiveStatsPercentageTV.setText(CompetitiveStatisticManager.getInstance().getPercentage(bestScore));
            competitiveStatsPlaceTV.setText(CompetitiveStatisticManager.getInstance().getPlace(bestScore));
        }
    }

    private void load() {
        // Completion runs dismissLoading; errors come back to errorGameDatabaseLoad with the state
        // that failed.
        GlobalLoader.load(this, this::dismissLoading, this::errorGameDatabaseLoad);
    }

    public static void onFilterClick(StartActivity activity, View view) {
        activity.onFilterClick(view);
    }

    private void onFilterClick(View view) {
        startFilterActivity();
    }

    /**
     * Only refreshes the competitive score block.
     */
    private void reloadDatabase() {
        updateBunchNumber();
    }

    private void showLoading() {
        mainButtonsLayout.setVisibility(View.GONE);
        loadingView.start();
    }

    private void startFilterActivity() {
        startActivity(new Intent(this, FilterActivity.class));
    }

    public static void onCreateClick(StartActivity activity, View view) {
        activity.startGame(GameMode.CLASSIC);
    }

    private void startGame(GameMode gameMode) {
        // Both buttons stay disabled while the round is fetched, which blocks a second start.
        // onStartGameError or the next onResume enables them again.
        startClassicGameButton.setEnabled(false);
        startCompetitiveGameBtn.setEnabled(false);

        // Classic sorts the top list using this context, and competitive sorts its own list,
        // before the next round is requested.
        switch (gameMode) {
            case CLASSIC:
                GameDatabase.getInstance().sortForGameTopList(this);
                break;

            case COMPETITIVE:
                GameDatabase.getInstance().sortForGameCompetitiveList();
                break;

        }
        GameDatabase.getInstance().getNext(this, gameMode,
                gameRound -> onStartGameRound(gameMode, gameRound),
                this::onStartGameError);
    }

    /**
     * Stores the round and mode in ActivityExtraData for GameActivity, then opens the subclass
     * that matches the mode with the slide-up transition.
     */
    private void startGameActivity(GameRound gameRound, GameMode gameMode) {
        ActivityExtraData.gameRound = gameRound;
        ActivityExtraData.gameMode = gameMode;
        // gameGender is not written here, so the game screen reads whatever the last
        // FilterActivity start left, or the field's initial value.
        Class activityClass = null;
        switch (gameMode) {
            case CLASSIC:
                activityClass = ClassicGameActivity.class;
                break;

            case COMPETITIVE:
                activityClass = CompetitiveGameActivity.class;
                break;
        }
        startActivity(new Intent(this, activityClass));
        overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up);
    }

    private void updateBunchNumber() {
        // Posts the refresh to the UI thread, where text views may be changed; when called from
        // the main thread it runs at once.
        runOnUiThread(this::runUpdateBunchNumber);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every screen wraps its base context through LocaleManager, so the chosen language
        // applies before any layout inflates.
        super.attachBaseContext(LocaleManager.getLocale(newBase));
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open bottom sheet; only when the sheet is hidden does the activity
        // handle back itself.
        if (bottomSheetView.isHidden()) {
            super.onBackPressed();
            return;
        } else bottomSheetView.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        loadingView = new LoadingView(findViewById(R.id.loadingRoot));
        globalDisableManager = new GlobalDisablerView(findViewById(R.id.globalDisabler));

        mainButtonsLayout = findViewById(R.id.mainButtonsLayout);
        bestCompetitiveScoreTV = findViewById(R.id.bestCompetitiveScoreTV);
        competitiveStatsPercentageTV = findViewById(R.id.competitiveStatsPercentageTV);
        competitiveStatsPlaceTV = findViewById(R.id.competitiveStatsPlaceTV);
        competitiveStatsView = findViewById(R.id.competitiveStatsView);

        startClassicGameButton = findViewById(R.id.startClassicGameBtn);
        startClassicGameButton.setOnClickListener(view -> startGame(GameMode.CLASSIC));
        startCompetitiveGameBtn = findViewById(R.id.startCompetitiveGameBtn);
        startCompetitiveGameBtn.setOnClickListener(this::onCompetitiveClick);
        findViewById(R.id.filterBtn).setOnClickListener(this::onFilterClick);
        bottomSheetView = new BottomSheetView(this);
        bottomSheetView.setOnClearClickListener(this::onClearStatisticsClick);
        findViewById(R.id.localeBtn).setOnClickListener(this::onLanguageClick);
        livestreamRootView = new LivestreamRootView(findViewById(R.id.livestreamRootView));
        // Touches on the sheet are routed through onTouch below.
        bottomSheetView.setOnTouchListener(this);

        mAuth = FirebaseAuth.getInstance();
        // The score block stays hidden until the first refresh decides whether to show it.
        competitiveStatsView.setVisibility(View.GONE);


        PremiumManager.getInstance().init(this);
        // The loading view is shown before sign-in starts, and only dismissLoading ends it.
        showLoading();
        connectToServer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enabled on every resume, including the return from a game, even before loading ends.
        startClassicGameButton.setEnabled(true);
        startCompetitiveGameBtn.setEnabled(true);
        if (!loadIsFinished) return;
        reloadDatabase();
        bottomSheetView.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The livestream rows restart themselves until they are stopped with the screen.
        livestreamRootView.stopAnimation();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Passes the event to the sheet and returns false, so the touched view still handles it.
        bottomSheetView.onTouchEvent(event);
        return false;
    }

    /**
     * Public so that other code can trigger it; the language dialog reaches it through
     * onRestartClick.
     */
    public void restartApp() {
        Intent i = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // Closes this task's activities before relaunching through the launcher intent; zero
        // transitions skip the animation.
        finishAffinity();
        startActivity(i);
        overridePendingTransition(0, 0);
    }
}
