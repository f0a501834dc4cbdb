/*
 * Immutable record of three person ids and a competitive value, identified by a key built from the
 * ids. Equality and hashing use only that key, so the competitive value never affects them.
 */
package com.lorvivo.kissmarrykillanime.model;

import java.util.Objects;

public class UserBunch {

    private final String id;

    private final Integer id0;

    private final Integer id1;

    private final Integer id2;

    private final Integer competitiveValue;

    public UserBunch(Integer id0, Integer id1, Integer id2, Integer competitiveValue) {
        this.id0 = id0;
        this.id1 = id1;
        this.id2 = id2;
        // Joins the ids in order with hyphens, so 12, 7, 30 gives "12-7-30"; order matters, making
        // (1,2,3) and (3,2,1) different, and a null id appears as "null".
        this.id = this.id0 + "-" + this.id1 + "-" + this.id2;
        this.competitiveValue = competitiveValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        UserBunch userBunch = (UserBunch) o;
        return Objects.equals(id, userBunch.id);
    }

    public Integer getCompetitiveValue() {
        return competitiveValue;
    }

    public String getId() {
        return id;
    }

    public Integer getId0() {
        return id0;
    }

    public Integer getId1() {
        return id1;
    }

    public Integer getId2() {
        return id2;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toString() {
        return "UserBunch{" +
                "id='" + id + '\'' +
                ", id0=" + id0 +
                ", id1=" + id1 +
                ", id2=" + id2 +
                ", competitiveValue=" + competitiveValue +
                '}';
    }
}
