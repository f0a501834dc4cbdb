/*
 * Appends one answer to the stored list: it reads the current list through GetUserAnswerLocal,
 * adds the entry, writes the whole list back as JSON under UserAnswers and returns that list.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import com.lorvivo.kissmarrykillanime.model.UserAnswer;

import java.util.List;

public class SaveUserAnswerLocal {
    public List<UserAnswer> execute(Context context, UserAnswer userAnswer) {
        GetUserAnswerLocal getUserAnswerLocal = new GetUserAnswerLocal();
        // Passing false keeps every other preference intact; a missing or empty entry yields a new
        // empty list, so the first save stores a one-element list.
        List<UserAnswer> userAnswers = getUserAnswerLocal.execute(context, false);
        userAnswers.add(userAnswer);

        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();

        Gson gson = new Gson();
        editor.putString("UserAnswers", gson.toJson(userAnswers));
        editor.apply();

        return userAnswers;

    }
}
