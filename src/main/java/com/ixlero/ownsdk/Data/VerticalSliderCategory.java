/*
 * Pairs a category id and name, a text color and a selected flag with the slider blocks shown
 * under that category. The block list starts empty, is public and has a getter but no setter, so
 * callers fill it in place.
 */
package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class VerticalSliderCategory {

    String category_id = "";
    String category_name = "";
    boolean selected;
    public ArrayList<SliderBlockData> sliderBlockDataArrayList = new ArrayList<>();
    /**
     * The color is kept as text and starts as "".
     */
    String textColor = "";

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public ArrayList<SliderBlockData> getSliderBlockDataArrayList() {
        return sliderBlockDataArrayList;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
