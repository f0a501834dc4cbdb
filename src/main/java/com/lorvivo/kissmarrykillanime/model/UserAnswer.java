/*
 * Records one user's answers to a round as counts keyed "bad1" to "good3", stored as strings and
 * serialized by Gson under "id" and "map". The setObj methods put "1" under a person's key,
 * turning a RoundAction into code 1 to 3 first; GameRound.updateStatistic reads these keys back
 * into its rows. modify merges a second key map, and equality and hashing use only the id.
 */
package com.lorvivo.kissmarrykillanime.model;

import com.google.gson.annotations.SerializedName;

import com.lorvivo.kissmarrykillanime.controller.constant.RoundAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class UserAnswer {

    @SerializedName("id")
    private String mId;

    @SerializedName("map")
    private Map<String, String> map;

    public UserAnswer() {
        this.map = new HashMap<>();
    }

    /**
     * KILL and any unlisted action give 1 (bad), KISS 2 (normal), MARRY 3 (good), matching
     * GameRound's rows 0, 1 and 2.
     */
    private int decodeActionToInt(RoundAction action) {
        switch (action) {
            case MARRY:
                return 3;
            case KISS:
                return 2;
            case KILL:
            default:
                return 1;
        }
    }

    /**
     * When the key exists and value is non-null, stores the incoming value plus one, not the old
     * count plus it: good1="1" merged with "4" becomes "5". When the key is absent the incoming
     * value is stored as is, even null; a non-numeric value throws.
     */
    private void inc(String key, String value) {
        if (map.containsKey(key)) {
            if (value == null) {
                return;
            }
            value = (Integer.valueOf(value) + 1) + "";
            this.map.remove(key);
        }

        this.map.put(key, value);
    }

    public static UserAnswer stub(String id) {
        return new UserAnswer().setId(id);
    }

    /**
     * Codes of -1 match no case in setObj, so the stub sets the round id and adds no keys.
     */
    public UserAnswer createStub(GameRound gameRound) {
        this.setId(gameRound.getId());
        this.setObj1(-1);
        this.setObj2(-1);
        this.setObj3(-1);

        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        UserAnswer that = (UserAnswer) o;
        return Objects.equals(mId, that.mId);
    }

    public String getId() {
        return mId;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public Map<String, Map<String, String>> getObject() {
        Map<String, Map<String, String>> result = new HashMap<>();

        // A null id becomes the key "null" through the string concatenation.
        result.put(getId() + "", this.getMap());

        return result;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId);
    }

    public void modify(Map<String, String> modifierMap) {
        inc("bad1", modifierMap.get("bad1"));
        inc("normal1", modifierMap.get("normal1"));
        inc("good1", modifierMap.get("good1"));
        inc("bad2", modifierMap.get("bad2"));
        inc("normal2", modifierMap.get("normal2"));
        inc("good2", modifierMap.get("good2"));
        inc("bad3", modifierMap.get("bad3"));
        inc("normal3", modifierMap.get("normal3"));
        inc("good3", modifierMap.get("good3"));
    }

    public UserAnswer setId(String id) {
        this.mId = id;
        return this;
    }

    /**
     * Codes 1, 2 and 3 map to bad, normal and good; any other code leaves the map unchanged.
     * Setting another code for the same person adds a second key rather than replacing the first.
     */
    public void setObj1(int code) {
        switch (code) {
            case 1:
                this.map.put("bad1", "1");
                break;
            case 2:
                this.map.put("normal1", "1");
                break;
            case 3:
                this.map.put("good1", "1");
                break;
        }
    }

    public void setObj1(RoundAction action) {
        setObj1(decodeActionToInt(action));
    }

    public void setObj2(int code) {
        switch (code) {
            case 1:
                this.map.put("bad2", "1");
                break;
            case 2:
                this.map.put("normal2", "1");
                break;
            case 3:
                this.map.put("good2", "1");
                break;
        }
    }

    public void setObj2(RoundAction action) {
        setObj2(decodeActionToInt(action));
    }

    public void setObj3(int code) {
        switch (code) {
            case 1:
                this.map.put("bad3", "1");
                break;
            case 2:
                this.map.put("normal3", "1");
                break;
            case 3:
                this.map.put("good3", "1");
                break;
        }
    }

    public void setObj3(RoundAction action) {
        setObj3(decodeActionToInt(action));
    }
}
