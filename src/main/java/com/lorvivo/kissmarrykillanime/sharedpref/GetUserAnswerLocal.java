/*
 * Loads the list of answers that is kept as one JSON string under UserAnswers in the default
 * shared preferences, and can wipe every preference first.
 */
package com.lorvivo.kissmarrykillanime.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import com.lorvivo.kissmarrykillanime.model.UserAnswer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetUserAnswerLocal {
    public List<UserAnswer> execute(Context context, boolean clear){
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // With clear set, every key is removed, not just UserAnswers; apply() updates the
        // in-memory store at once, so the read below finds nothing and an empty list is returned.
        if(clear)
            sharedPref.edit().clear().apply();
        Gson gson = new Gson();
        String data = sharedPref.getString("UserAnswers", "");

        if(data.isEmpty())
            return new ArrayList<>();

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UserAnswer objects.
        Type type = new TypeToken<List<UserAnswer>>(){}.getType();
        return gson.fromJson(data, type);
    }
}
