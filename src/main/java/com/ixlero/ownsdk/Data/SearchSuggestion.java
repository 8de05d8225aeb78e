/*
 * Pairs the text of a search suggestion with an id. Both fields start as "".
 */
package com.ixlero.ownsdk.Data;

public class SearchSuggestion {

    String id = "";
    String suggestionText = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSuggestionText() {
        return suggestionText;
    }

    public void setSuggestionText(String suggestionText) {
        this.suggestionText = suggestionText;
    }
}
