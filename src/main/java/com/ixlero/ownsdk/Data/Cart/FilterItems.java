/*
 * Holds one selectable value inside a filter group: its label, count, colour strings, price and
 * range bounds, a split value, a numeric type and a selection flag. Every number other than type
 * is kept as text, so any comparison or arithmetic on prices or range ends needs parsing by the
 * caller, which must handle the empty-string default.
 */
package com.ixlero.ownsdk.Data.Cart;

public class FilterItems {

    /**
     * A string rather than a number; it starts as "" and holds whatever text was set, so a caller
     * that needs a number must parse it and decide what "" means.
     */
    String count = "";
    String item_id = "";
    String item_name = "";
    /**
     * maxPrice, minPrice, rangeLeft and rangeRight are stored as strings with "" defaults; nothing
     * here checks that the minimum is below the maximum or that the range lies inside those
     * bounds.
     */
    String maxPrice = "";
    String minPrice = "";
    String rangeLeft = "";
    String rangeRight = "";
    /**
     * Starts false, so a new item is unselected until setSelected(true) is called.
     */
    boolean selected;
    String selected_color = "";
    String selected_text_color = "";
    String slider_color = "";
    String splitValue = "";
    /**
     * Plain int defaulting to 0; the meaning of each value is decided outside this class.
     */
    int type;
    String unselected_color = "";
    String unselected_text_color = "";

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getRangeLeft() {
        return rangeLeft;
    }

    public void setRangeLeft(String rangeLeft) {
        this.rangeLeft = rangeLeft;
    }

    public String getRangeRight() {
        return rangeRight;
    }

    public void setRangeRight(String rangeRight) {
        this.rangeRight = rangeRight;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelected_color(String selected_color) {
        this.selected_color = selected_color;
    }

    public void setSelected_text_color(String selected_text_color) {
        this.selected_text_color = selected_text_color;
    }

    public String getSlider_color() {
        return slider_color;
    }

    public void setSlider_color(String slider_color) {
        this.slider_color = slider_color;
    }

    public String getSplitValue() {
        return splitValue;
    }

    public void setSplitValue(String splitValue) {
        this.splitValue = splitValue;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnselected_color(String unselected_color) {
        this.unselected_color = unselected_color;
    }

    public void setUnselected_text_color(String unselected_text_color) {
        this.unselected_text_color = unselected_text_color;
    }
}
