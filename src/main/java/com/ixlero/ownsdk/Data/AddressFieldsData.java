/*
 * A record for one address form field, with its name, type, current value, the last selection and
 * a list of choices. Strings start empty and the list starts empty, so getters return no null
 * until a setter stores one.
 */
package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class AddressFieldsData {

    String lastSelection = "";
    String name = "";
    /**
     * Public and mutable, so callers may add options directly as well as through the setter.
     */
    public ArrayList<String> optionsDataArrayList = new ArrayList<>();
    String type = "";
    String value = "";

    public String getLastSelection() {
        return lastSelection;
    }

    public void setLastSelection(String lastSelection) {
        this.lastSelection = lastSelection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show in this object.
     */
    public ArrayList<String> getOptionsDataArrayList() {
        return optionsDataArrayList;
    }

    /**
     * Replaces the reference. The caller's list is then shared, and a null argument makes the
     * getter return null.
     */
    public void setOptionsDataArrayList(ArrayList<String> optionsDataArrayList) {
        this.optionsDataArrayList = optionsDataArrayList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    /**
     * value and lastSelection are kept separately and updated independently.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
