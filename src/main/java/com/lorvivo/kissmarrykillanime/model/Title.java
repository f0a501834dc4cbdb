/*
 * Pairs a title name with its rank and keeps a lower-cased copy in content.
 */
package com.lorvivo.kissmarrykillanime.model;

public class Title {

    public  String content;

    public Integer rank;

    public String name;

    public Title(String name, Integer rank) {
        this.name = name;
        this.rank = rank;
        this.content = name.toLowerCase();
    }
}
