/*
 * Holds a page index and a count, set only through the two-argument constructor; the no-argument
 * constructor leaves both at 0.
 */
package com.zenlezo.experience.net.model.menujson;

import java.io.Serializable;

public class CookingSkillsQueryJson implements Serializable {
    private int number;
    private int page;

    public CookingSkillsQueryJson() {
    }

    /**
     * Takes page before number; both are ints, so swapped arguments still compile.
     */
    public CookingSkillsQueryJson(int page, int number) {
        this.page = page;
        this.number = number;
    }
}
