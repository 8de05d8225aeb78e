/*
 * Mutable holder for one row of orders. It carries the OrderData list, a load-more flag,
 * placeholder image, text, color and font, a row id, name and int type, slider headers and an
 * update flag.
 */
package com.ixlero.ownsdk.Data.Order;

import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;

public class OrderParentData {

    /**
     * Defaults to false and changes only through setLoadMore; it is not linked to the size of
     * orderDataArrayList.
     */
    boolean loadMore;
    /**
     * Package-private but reachable through the getter, which returns the live list, and through
     * setOrderDataArrayList, which replaces it with the caller's reference. A null argument makes
     * the getter return null.
     */
    ArrayList<OrderData> orderDataArrayList = new ArrayList<>();
    /**
     * The placeholder fields are separate from the order list, and nothing here decides when they
     * are shown, whether or not the list is empty.
     */
    String placeholder_image = "";
    String placeholder_text = "";
    String placeholder_text_color = "";
    String placeholder_text_font = "";
    String row_id = "";
    String row_name = "";
    /**
     * An int that reads 0 until setRow_type runs, with no range check.
     */
    int row_type;
    public ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();
    boolean updateAvailable;

    public boolean isLoadMore() {
        return loadMore;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public ArrayList<OrderData> getOrderDataArrayList() {
        return orderDataArrayList;
    }

    public void setOrderDataArrayList(ArrayList<OrderData> orderDataArrayList) {
        this.orderDataArrayList = orderDataArrayList;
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
