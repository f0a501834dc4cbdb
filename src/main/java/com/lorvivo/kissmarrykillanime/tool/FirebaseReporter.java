/*
 * Sends named events to Firebase Analytics about ads, dialogs, rating prompts, sign-in errors,
 * loading errors, premium access, and the start and end of games. Each method gets the analytics
 * instance for the given context, fills a Bundle and logs one event. Several methods put only a
 * constant item id of 0 in the bundle, so the event name alone identifies them. Some names are
 * built by appending a caller's value, so one method can produce many distinct event names.
 */
package com.lorvivo.kissmarrykillanime.tool;

import android.content.Context;
import android.os.Bundle;

import com.lorvivo.kissmarrykillanime.controller.constant.GameMode;
import com.lorvivo.kissmarrykillanime.controller.constant.Gender;
import com.lorvivo.kissmarrykillanime.model.GameRound;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseReporter {

    public static void adClickBanner(Context context){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // Constant item id; the event name "adClickBanner" is what distinguishes this report.
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        firebaseAnalytics.logEvent("adClickBanner", bundle);
    }

    public static void clickWarningDialog(Context context){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        firebaseAnalytics.logEvent("clickWarningDialog", bundle);
    }

    public static void onGameStartError(Context context){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        firebaseAnalytics.logEvent("onGameStartError", bundle);
    }

    /**
     * The event name is please_rate_ followed by theAction, so an action of "later" logs
     * please_rate_later; info is sent as the item name.
     */
    public static void pleaseRate(Context context, String theAction, String info){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, info);
        firebaseAnalytics.logEvent("please_rate_"+theAction, bundle);
    }

    /**
     * Logs the standard LEVEL_END event with the round's id, name and gender and the game mode;
     * gameRound and gameMode must be non-null, because their methods are called directly.
     */
    public static void userAnswerSent(Context context, GameRound gameRound, GameMode gameMode, Gender gender){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        Bundle bundle = new Bundle();
        bundle.putString("bunch_id", gameRound.getId());
        bundle.putString("bunch_name", gameRound.getName());
        bundle.putString("gender", gameRound.takeGender());
        bundle.putString("gameMode", gameMode.toString());
        // The chosen gender is optional, and when it is null the gameGender key is left out of the
        // bundle.
        if(gender != null)
            bundle.putString("gameGender", gender.toString());

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_END, bundle);
    }

    /**
     * Closing, finishing and starting an interstitial load all log the same int_ad event and are
     * told apart only by the item name.
     */
    public static void userCloseIntAd(Context context){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "close int ad");
        firebaseAnalytics.logEvent("int_ad", bundle);
    }

    /**
     * A watched value of true logs userClosedPremiumModal_WATCH, and false logs
     * userClosedPremiumModal_LATER, both with an empty bundle.
     */
    public static void userClosedPremiumModal(Context context, boolean watched){
        String actionTaken = watched ? "WATCH" : "LATER";
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("userClosedPremiumModal_"+actionTaken, bundle);
    }

    public static void userCompleteLoadIntAd(Context context){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "complete start execute int ad");
        firebaseAnalytics.logEvent("int_ad", bundle);
    }

    /**
     * The event name is userFinishedLoadWith_ followed by loadWith, with a constant item id.
     */
    public static void userFinishedLoadWith(Context context, String loadWith) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        firebaseAnalytics.logEvent("userFinishedLoadWith_"+loadWith, bundle);
    }

    /**
     * Logs int_ad_error with the caller's title as the type and the numeric error code as an
     * integer parameter.
     */
    public static void userGetAdError(Context context, String title, int errorCode) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        bundle.putInt("int_error_code", errorCode);


        firebaseAnalytics.logEvent("int_ad_error", bundle);
    }

    /**
     * This overload logs a fixed event with no details; the overload below sends the exception's
     * text under a different event name.
     */
    public static void userGetAuthError(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 0);
        firebaseAnalytics.logEvent("userGetAuthError", bundle);
    }

    public static void userGetAuthError(Context context, Exception err) {
        // Any failure is swallowed, including a null err whose toString() throws, so reporting
        // never reaches the caller.
        try{
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            bundle.putString("error", err.toString());
            firebaseAnalytics.logEvent("user_get_auth_error", bundle);
        }catch(Exception ignored){}
    }

    /**
     * Sends the data type and the stack text as two string parameters of loading_error_stack.
     */
    public static void userGetLoadingError(Context context, String dataType, String errorStackTrace) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("datatype", dataType);
        bundle.putString("errorStack", errorStackTrace);
        firebaseAnalytics.logEvent("loading_error_stack", bundle);
    }

    /**
     * Logs userGetPremium with an empty bundle.
     */
    public static void userGetPremium(Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        firebaseAnalytics.logEvent("userGetPremium", bundle);
    }

    public static void userStartLoadIntAd(Context context){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "start execute int ad");
        firebaseAnalytics.logEvent("int_ad", bundle);

    }

    /**
     * Without a gender, the event is userStartsGame_ plus the mode, and the mode is the item id;
     * with a gender, it is userStartsGame_custom_ plus the gender, and the gender is the item id.
     */
    public static void userStartsGame(Context context, GameMode gameMode, Gender gender){
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        String info = "userStartsGame_";
        Bundle bundle = new Bundle();
        if(gender == null) {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, gameMode.toString());
            info += gameMode;
        } else {
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, gender.toString());
            info += "custom_"+gender;
        }

        firebaseAnalytics.logEvent(info, bundle);
    }

}
