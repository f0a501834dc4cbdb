/*
 * Groups three Person objects into one bunch and derives from them a display name, a shared
 * gender, a role weight and a gender-mode check. The name is built once in the constructor from
 * the three anime titles, so later changes to the people do not update it. Equality and hashing
 * use only id, so two bunches with the same id but different people compare equal.
 */
package com.lorvivo.kissmarrykillanime.model;

import com.lorvivo.kissmarrykillanime.controller.constant.Gender;

import java.util.Objects;

public class Bunch {

    public String id;

    public String name;

    public Person person0;

    public Person person1;

    public Person person2;

    public Integer competitiveValue;

    @Override
    public String toString() {
        return "Bunch{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public Bunch(String id, Person person0, Person person1, Person person2, Integer competitiveValue) {
        this.id = id;
        this.person0 = person0;
        this.person1 = person1;
        this.person2 = person2;
        this.competitiveValue = competitiveValue;
        // Must run after all three people are assigned, because it reads each person's anime
        // title; a null person throws here.
        updateName();
    }

    /**
     * Joins the three titles with " / "; when all three match, the name collapses to that one
     * title, so titles A, A, A give "A" while A, A, B give "A / A / B".
     */
    private void updateName() {
        name = person0.getAnimeTitle() + " / " + person1.getAnimeTitle() + " / " + person2.getAnimeTitle();
        if (person0.getAnimeTitle().equals(person1.getAnimeTitle()) && person1.getAnimeTitle().equals(person2.getAnimeTitle())) {
            name = person0.getAnimeTitle();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Bunch bunch = (Bunch) o;
        return Objects.equals(id, bunch.id);
    }

    /**
     * Returns GIRL or BOY only when all three gender strings are exactly "girl" or exactly "boy";
     * any mix or other value gives BOTH.
     */
    public Gender getGender() {
        if (this.person0.getGender().equals("girl") && this.person1.getGender().equals("girl") && this.person2.getGender().equals("girl"))
            return Gender.GIRL;
        if (this.person0.getGender().equals("boy") && this.person1.getGender().equals("boy") && this.person2.getGender().equals("boy"))
            return Gender.BOY;
        return Gender.BOTH;
    }

    /**
     * Each person whose role is "Main" subtracts one from 3, so two Main roles give 1 and none
     * give 3.
     */
    public int getRoleWeight() {
        return 3 - (this.person0.getRole().equals("Main") ? 1 : 0) - (this.person1.getRole().equals("Main") ? 1 : 0) - (this.person2.getRole().equals("Main") ? 1 : 0);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isModeCompatible(Gender mode) {
        if (mode == Gender.BOTH) {
            return true;
        }
        if (mode == Gender.BOY && this.person0.getGender().equals("boy") && this.person1.getGender().equals("boy") && this.person2.getGender().equals("boy")) {
            return true;
        }
        if (mode == Gender.GIRL && this.person0.getGender().equals("girl") && this.person1.getGender().equals("girl") && this.person2.getGender().equals("girl")) {
            return true;
        }
        return false;
    }

    public boolean isSingleTitle() {
        return !name.contains(" / ");
    }
}
