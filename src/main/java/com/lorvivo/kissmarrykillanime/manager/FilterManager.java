/*
 * Stores the user's selected anime title names as a JSON string set in preferences. When the key
 * is absent, get first fills it with every title name from GameDatabase. reset removes the key, so
 * the next get refills it.
 */
package com.lorvivo.kissmarrykillanime.manager;

import android.content.Context;

import com.google.gson.Gson;

import com.lorvivo.kissmarrykillanime.executor.device.GetStringFromDevice;
import com.lorvivo.kissmarrykillanime.executor.device.SaveStringToDevice;
import com.lorvivo.kissmarrykillanime.model.Title;
import com.lorvivo.kissmarrykillanime.sharedpref.CheckSharedPreferenceFromDevice;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class FilterManager {

    private static final String USER_FILTER_PREF_KEY = "USER_FILTER";
    private static FilterManager instance;

    public static FilterManager getInstance() {
        if (instance == null) {
            instance = new FilterManager();
        }
        return instance;
    }

    private boolean isUserFilterExist(Context context) {
        return CheckSharedPreferenceFromDevice.check(context, USER_FILTER_PREF_KEY);
    }

    private void fillUserFilter(Context context) {
        List<Title> titleList = GameDatabase.getInstance().getAnimeTitleList();
        // Collecting into a set collapses titles that share a name.
        Set<String> setValues = titleList.stream().map(it -> it.name).collect(Collectors.toSet());
        save(context, new HashSet<>(setValues));
    }

    public void save(Context context, Set<String> values) {
        Gson gson = new Gson();
        // A TypeToken carries the generic Set<String> type, which erasure would otherwise drop
        // during serialization.
        Type objectType = new TypeToken<Set<String>>() {}.getType();
        String json = gson.toJson(values, objectType);
        SaveStringToDevice.save(context, USER_FILTER_PREF_KEY, json);
    }

    public Set<String> get(Context context) {
        if (!isUserFilterExist(context)) {
            fillUserFilter(context);
        }
        Gson gson = new Gson();
        Type objectType = new TypeToken<Set<String>>() {}.getType();
        // If the key is still missing at read time, an empty set is returned.
        String emptySetJson = gson.toJson(new HashSet<String>(), objectType);
        String json = GetStringFromDevice.get(context, USER_FILTER_PREF_KEY, emptySetJson);
        return gson.fromJson(json, objectType);
    }

    public int getCurrentSelectedAnimeNumber(Context context) {
        // Counts the names in the singleton's filter. On a first call this may fill the filter
        // with all titles.
        return getInstance().get(context).size();
    }

    public void reset(Context context) {
        SaveStringToDevice.reset(context, USER_FILTER_PREF_KEY);
    }
}
