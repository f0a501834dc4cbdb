/*
 * Appends one UserBunch to the JSON set stored under "userbunches" by reading it, adding the bunch
 * and writing it back. A missing key starts from "[]".
 */
package com.lorvivo.kissmarrykillanime.executor.device;

import android.content.Context;

import com.google.gson.Gson;

import com.lorvivo.kissmarrykillanime.model.UserBunch;
import com.lorvivo.kissmarrykillanime.tool.JSONReader;

import java.util.Set;

public class SaveUserBunchLocal {
    private final String USER_KEY = "userbunches";

    public void execute(Context context, UserBunch bunch) {
        String json = GetStringFromDevice.get(context, USER_KEY, "[]");
        Set<UserBunch> list = JSONReader.readUserBunch(json);
        // Because the collection is a Set, a bunch equal to one already stored is not added a
        // second time.
        list.add(bunch);
        SaveStringToDevice.save(context, USER_KEY, new Gson().toJson(list));
    }
}
