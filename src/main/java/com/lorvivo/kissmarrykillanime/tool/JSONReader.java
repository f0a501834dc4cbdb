package com.lorvivo.kissmarrykillanime.tool;

import com.lorvivo.kissmarrykillanime.model.Person;
import com.lorvivo.kissmarrykillanime.model.UserBunch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class JSONReader
{
    /**
     * Gson returns null for null or empty input and throws JsonSyntaxException on malformed JSON.
     */
    public static List<Person> read(String jsonString)
    {
        // The TypeToken subclass keeps the generic element type, so Gson builds Person objects
        // rather than maps.
        Type personListType = new TypeToken<List<Person>>() {}.getType();
        return new Gson().fromJson(jsonString, personListType);
    }
    public static Set<UserBunch> readUserBunch(String jsonString)
    {
        Type userBunchType = new TypeToken<Set<UserBunch>>() {}.getType();
        return new Gson().fromJson(jsonString, userBunchType);
    }
    /**
     * Input is space-separated entries of the form "id0-id1-id2[-competitiveValue]" in the given radix,
     * with competitiveValue defaulting to 0. With radix 16, "a-1f-3" gives 10, 31, 3, 0. A LinkedHashSet
     * keeps input order and collapses entries that UserBunch treats as equal.
     */
    public static Set<UserBunch> readUserBunchFromHex(String hexString, int radix)
    {
        Set<UserBunch> userBunchSet = new LinkedHashSet<>();
        for(String s : hexString.split(" "))
        {
            String[] split = s.split("-");
            Integer id0 = Integer.parseInt(split[0], radix);
            Integer id1 = Integer.parseInt(split[1], radix);
            Integer id2 = Integer.parseInt(split[2], radix);
            Integer competitiveValue = split.length > 3 ? Integer.parseInt(split[3], radix) : 0;
            userBunchSet.add(new UserBunch(id0, id1, id2, competitiveValue));
        }
        return userBunchSet;
    }
}
