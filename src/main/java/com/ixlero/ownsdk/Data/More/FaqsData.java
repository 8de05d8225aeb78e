/*
 * Mutable holder for one FAQ-style card: four color strings, a description, an id, a selected flag
 * and a list of strings. Text fields start empty rather than null.
 */
package com.ixlero.ownsdk.Data.More;

import java.util.ArrayList;

public class FaqsData {

    String card_answer_color = "";
    String card_background_color = "";
    String card_icon_color = "";
    String card_question_color = "";
    String description = "";
    String id = "";
    /**
     * Starts false, and setting it never clears the flag on other cards, so any single-selection
     * rule across a list must be kept by the caller.
     */
    boolean selected;
    /**
     * Created with the object and never replaced, since it has no setter. getStringArrayList
     * returns this live list, so callers add entries through it.
     */
    public ArrayList<String> stringArrayList = new ArrayList<>();

    public String getCard_answer_color() {
        return card_answer_color;
    }

    public void setCard_answer_color(String card_answer_color) {
        this.card_answer_color = card_answer_color;
    }

    public String getCard_background_color() {
        return card_background_color;
    }

    public void setCard_background_color(String card_background_color) {
        this.card_background_color = card_background_color;
    }

    public String getCard_icon_color() {
        return card_icon_color;
    }

    public void setCard_icon_color(String card_icon_color) {
        this.card_icon_color = card_icon_color;
    }

    public String getCard_question_color() {
        return card_question_color;
    }

    public void setCard_question_color(String card_question_color) {
        this.card_question_color = card_question_color;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<String> getStringArrayList() {
        return stringArrayList;
    }
}
