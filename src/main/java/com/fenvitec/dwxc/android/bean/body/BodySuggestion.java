/*
 * Request body carrying a single free-text suggestion string, set through the constructor or the
 * setter; the no-arg form leaves it null.
 */
package com.fenvitec.dwxc.android.bean.body;

public class BodySuggestion {
    /**
     *  专业建议
     */
    private String suggestion;

    public BodySuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public BodySuggestion() {
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
