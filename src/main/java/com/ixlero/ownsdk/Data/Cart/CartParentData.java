/*
 * Holds the display settings for one cart row: colours for the add and minus counter buttons,
 * placeholder image and text styling, product text colours, the row's id, name and numeric type,
 * and a list of slider headers. Each value is stored through a setter and returned by a getter
 * exactly as given, and the colour strings are never parsed. Strings start as "", row_type as 0,
 * updateAvailable as false and the slider header list as a fresh empty list, so a new instance
 * reads as an empty row until it is filled.
 */
package com.ixlero.ownsdk.Data.Cart;

import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;

public class CartParentData {

    /**
     * The counter button colours come as an add pair and a minus pair, each with a background and
     * an icon colour. They are four independent fields, so changing the add pair never alters the
     * minus pair.
     */
    String counter_add_background_color = "";
    String counter_add_icon_color = "";
    String counter_minus_background_color = "";
    String counter_minus_icon_color = "";
    /**
     * The placeholder fields are set separately from the row's product colours, and this class
     * does not decide when a placeholder is shown.
     */
    String placeholder_image = "";
    String placeholder_text = "";
    String placeholder_text_color = "";
    String placeholder_text_font = "";
    String primary_color = "";
    String product_price_color = "";
    String product_title_color = "";
    String product_variant_color = "";
    /**
     * row_id and row_name are independent strings. Nothing ties the name to the id or checks that
     * ids are unique across rows.
     */
    String row_id = "";
    String row_name = "";
    /**
     * This is an int that defaults to 0, so a row whose type is never set reads as type 0.
     */
    int row_type;
    String secondary_color = "";
    /**
     * The list is public, so it can be read or replaced directly as well as through its getter and
     * setter. The getter returns this same list, not a copy.
     */
    public ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();
    /**
     * Defaults to false; only setUpdateAvailable changes it.
     */
    boolean updateAvailable;

    public String getCounter_add_background_color() {
        return counter_add_background_color;
    }

    public void setCounter_add_background_color(String counter_add_background_color) {
        this.counter_add_background_color = counter_add_background_color;
    }

    public String getCounter_add_icon_color() {
        return counter_add_icon_color;
    }

    public void setCounter_add_icon_color(String counter_add_icon_color) {
        this.counter_add_icon_color = counter_add_icon_color;
    }

    public String getCounter_minus_background_color() {
        return counter_minus_background_color;
    }

    public void setCounter_minus_background_color(String counter_minus_background_color) {
        this.counter_minus_background_color = counter_minus_background_color;
    }

    public String getCounter_minus_icon_color() {
        return counter_minus_icon_color;
    }

    public void setCounter_minus_icon_color(String counter_minus_icon_color) {
        this.counter_minus_icon_color = counter_minus_icon_color;
    }

    public String getPlaceholder_image() {
        return placeholder_image;
    }

    public void setPlaceholder_image(String placeholder_image) {
        this.placeholder_image = placeholder_image;
    }

    public String getPlaceholder_text() {
        return placeholder_text;
    }

    public void setPlaceholder_text(String placeholder_text) {
        this.placeholder_text = placeholder_text;
    }

    public String getPlaceholder_text_color() {
        return placeholder_text_color;
    }

    public void setPlaceholder_text_color(String placeholder_text_color) {
        this.placeholder_text_color = placeholder_text_color;
    }

    public String getPlaceholder_text_font() {
        return placeholder_text_font;
    }

    public void setPlaceholder_text_font(String placeholder_text_font) {
        this.placeholder_text_font = placeholder_text_font;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getProduct_price_color() {
        return product_price_color;
    }

    public void setProduct_price_color(String product_price_color) {
        this.product_price_color = product_price_color;
    }

    public String getProduct_title_color() {
        return product_title_color;
    }

    public void setProduct_title_color(String product_title_color) {
        this.product_title_color = product_title_color;
    }

    public String getProduct_variant_color() {
        return product_variant_color;
    }

    public void setProduct_variant_color(String product_variant_color) {
        this.product_variant_color = product_variant_color;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public void setRow_name(String row_name) {
        this.row_name = row_name;
    }

    public int getRow_type() {
        return row_type;
    }

    public void setRow_type(int row_type) {
        this.row_type = row_type;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public ArrayList<SliderHeader> getSliderHeaderArrayList() {
        return sliderHeaderArrayList;
    }

    public void setSliderHeaderArrayList(ArrayList<SliderHeader> sliderHeaderArrayList) {
        this.sliderHeaderArrayList = sliderHeaderArrayList;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }
}
