/*
 * Describes one custom attribute that a cart line can carry: its label and field type, a list of
 * selectable options, numeric and selection limits, a saved value and a list of selections. The
 * limits and flags are all strings, so enforcing a minimum, maximum or required rule is left to
 * the code that reads them. Nothing here validates savedValue or selectionList against those
 * limits or against the option list.
 */
package com.ixlero.ownsdk.Data.Cart;

import java.util.ArrayList;

public class CustomAttributesData {

    String addon_type = "";
    String attribute = "";
    String attribute_field_type = "";
    String attribute_label = "";
    /**
     * The list is public and starts empty. Callers add options to it either through the field or
     * through the list its getter returns.
     */
    public ArrayList<AttributesOptionData> attributesOptionDataArrayList = new ArrayList<>();
    /**
     * cell_type is an int defaulting to 0, unlike the string type fields beside it.
     */
    int cell_type;
    String custom_id = "";
    /**
     * decimal_allowed, is_required and multi_select hold text rather than booleans, so comparisons
     * against them depend on the exact string stored.
     */
    String decimal_allowed = "";
    String id = "";
    String is_required = "";
    /**
     * The min and max numbers and selection counts are strings, so a max below its min is stored
     * without complaint.
     */
    String max_allowed_number = "";
    String max_selection = "";
    String min_allowed_number = "";
    String min_selection = "";
    String multi_select = "";
    /**
     * parent_id is stored as given; this class does not check it against the id of any other
     * attribute.
     */
    String parent_id = "";
    /**
     * savedValue and selectionList are independent, so setting one leaves the other unchanged.
     */
    String savedValue = "";
    ArrayList<String> selectionList = new ArrayList<>();
    String type = "";

    public String getAddon_type() {
        return addon_type;
    }

    public void setAddon_type(String addon_type) {
        this.addon_type = addon_type;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public String getAttribute_field_type() {
        return attribute_field_type;
    }

    public void setAttribute_field_type(String attribute_field_type) {
        this.attribute_field_type = attribute_field_type;
    }

    public String getAttribute_label() {
        return attribute_label;
    }

    public void setAttribute_label(String attribute_label) {
        this.attribute_label = attribute_label;
    }

    public ArrayList<AttributesOptionData> getAttributesOptionDataArrayList() {
        return attributesOptionDataArrayList;
    }

    public int getCell_type() {
        return cell_type;
    }

    public void setCell_type(int cell_type) {
        this.cell_type = cell_type;
    }

    public String getCustom_id() {
        return custom_id;
    }

    public void setCustom_id(String custom_id) {
        this.custom_id = custom_id;
    }

    public String getDecimal_allowed() {
        return decimal_allowed;
    }

    public void setDecimal_allowed(String decimal_allowed) {
        this.decimal_allowed = decimal_allowed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_required() {
        return is_required;
    }

    public void setIs_required(String is_required) {
        this.is_required = is_required;
    }

    public String getMax_allowed_number() {
        return max_allowed_number;
    }

    public void setMax_allowed_number(String max_allowed_number) {
        this.max_allowed_number = max_allowed_number;
    }

    public String getMax_selection() {
        return max_selection;
    }

    public void setMax_selection(String max_selection) {
        this.max_selection = max_selection;
    }

    public String getMin_allowed_number() {
        return min_allowed_number;
    }

    public void setMin_allowed_number(String min_allowed_number) {
        this.min_allowed_number = min_allowed_number;
    }

    public String getMin_selection() {
        return min_selection;
    }

    public void setMin_selection(String min_selection) {
        this.min_selection = min_selection;
    }

    public String getMulti_select() {
        return multi_select;
    }

    public void setMulti_select(String multi_select) {
        this.multi_select = multi_select;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getSavedValue() {
        return savedValue;
    }

    public void setSavedValue(String savedValue) {
        this.savedValue = savedValue;
    }

    public ArrayList<String> getSelectionList() {
        return selectionList;
    }

    /**
     * Keeps the caller's list reference, so passing null makes getSelectionList return null
     * instead of the empty default.
     */
    public void setSelectionList(ArrayList<String> selectionList) {
        this.selectionList = selectionList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
