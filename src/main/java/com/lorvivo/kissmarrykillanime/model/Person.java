/*
 * Describes one character by title, gender, role, rank and page reference, and derives names, a
 * numeric id, a weight and a gender-mode check from them. Equality and hashing use only pageUrl,
 * which getId also parses as the numeric id. The id and short name are computed on first use and
 * cached in fields.
 */
package com.lorvivo.kissmarrykillanime.model;

import com.lorvivo.kissmarrykillanime.controller.constant.Gender;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class Person {

    /**
     * Static cache shared by all instances, mapping a title to its English form; initEngTitle
     * stores a title mapped to itself when it is absent.
     */
    private static final Map<String, String> TITLE_ENG_MAP = new HashMap<>();

    private String animeTitle = null;

    private Integer animeTitleRank = null;

    private String gender;

    private Integer id = null;

    private String imageUrl;

    private String name;

    private String pageUrl;

    private Integer rank;

    private String role;

    private String shortName = null;

    private String engTitle = null;

    private void initEngTitle() {
        String eng = TITLE_ENG_MAP.get(this.animeTitle);

        if (eng != null) {
            this.engTitle = eng;
            return;
        }

        this.animeTitle.lastIndexOf("(");
        this.engTitle = this.animeTitle;
        TITLE_ENG_MAP.put(this.animeTitle, this.animeTitle);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Person person = (Person) o;
        return Objects.equals(getPageUrl(), person.getPageUrl());
    }

    public String getAnimeTitle() {
        return animeTitle;
    }

    public Integer getAnimeTitleRank() {
        return animeTitleRank;
    }

    public String getEngAnimeTitle() {
        return animeTitle;
    }

    public String getGender() {
        return gender;
    }

    public Gender getGenderEnum() {
        // Any gender value other than "boy" maps to GIRL.
        return this.gender.equals("boy") ? Gender.BOY : Gender.GIRL;
    }

    public int getId() {
        // Parsed once from pageUrl and cached; a non-numeric pageUrl throws NumberFormatException.
        if (id == null) {
            id = Integer.valueOf(pageUrl);
        }
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name.trim();
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public Integer getRank() {
        return rank;
    }

    public String getRole() {
        return role;
    }

    public int getWeight() {
        // Same rule as Bunch.getRoleWeight: "Main" weighs 0, any other role 1.
        return this.role.equals("Main") ? 0 : 1;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getPageUrl());
    }

    public boolean isModeCompatible(Gender mode) {
        if (mode == Gender.BOTH) {
            return true;
        }
        if (this.gender.equals("boy") && mode == Gender.BOY) {
            return true;
        }
        if (this.gender.equals("girl") && mode == Gender.GIRL) {
            return true;
        }
        return false;
    }

    public boolean isPopular() {
        // Uses the untrimmed name length: a 10-character name with rank 27 gives 7 > 5, so true,
        // while rank 24 gives 4, so false.
        int length = this.name.length();

        return this.rank % length > length / 2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Person setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String takeFirstName() {
        // First space-separated token of the trimmed name.
        return getName().split(" ")[0];
    }

    public String takeShortName() {
        if (shortName == null) {
            // Removes each double-quoted segment, turns each double space into one and trims, so
            // First "Nick" Last becomes First Last; the result is cached after the first call.
            shortName = getName().replaceAll("\\\".*?\\\"", "").replace("  ", " ").trim();
        }
        return shortName;
    }

    @Override
    public String toString() {
        return getName() + " (" + getRole() + ")" + " - IMG: " + imageUrl + ", LINK: " + pageUrl;
    }
}
