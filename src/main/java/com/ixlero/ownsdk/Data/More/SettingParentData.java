/*
 * Mutable holder for one row of a settings screen. It carries colors, a title font, alignment,
 * phone and email details with their own alert texts and colors, an image and a header name.
 * Nested content comes as slider headers and WebDetailData tabs. Text fields start as empty
 * strings and both lists are created with the object, but the single webDetailData starts as null.
 */
package com.ixlero.ownsdk.Data.More;

import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;

public class SettingParentData {

    String alignment = "";
    String card_background_color = "";
    /**
     * Reads 0 until setCellType runs, and no bounds are applied, so any value a reader branches on
     * must be set explicitly by whoever fills the row.
     */
    int cellType;
    /**
     * Phone and email each have their own alert, background color and text color strings, and
     * these are independent fields, so changing phone does not touch phone_alert.
     */
    String email = "";
    String email_alert = "";
    String email_background_color = "";
    String email_text_color = "";
    String headerName = "";
    String image = "";
    String label_color = "";
    String phone = "";
    String phone_alert = "";
    String phone_background_color = "";
    String phone_text_color = "";
    String primary_color = "";
    String row_id = "";
    String secondary_color = "";
    /**
     * Unlike webDetailDataArrayList, this list can be swapped with setSliderHeaderArrayList. That
     * setter stores the caller's list reference without copying, so anyone holding the old list
     * keeps seeing the old contents.
     */
    public ArrayList<SliderHeader> sliderHeaderArrayList = new ArrayList<>();
    String title_font = "";
    /**
     * Defaults to false and changes only through setUpdateAvailable.
     */
    boolean updateAvailable;
    /**
     * The only reference field without an initializer, so getWebDetailData returns null until
     * setWebDetailData is called and readers must check for null.
     */
    WebDetailData webDetailData;
    /**
     * Created once and never replaced. getWebDetailDataArrayList returns the live list, and
     * appending to it is the only way to fill it.
     */
    public ArrayList<WebDetailData> webDetailDataArrayList = new ArrayList<>();

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getCard_background_color() {
        return card_background_color;
    }

    public void setCard_background_color(String card_background_color) {
        this.card_background_color = card_background_color;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail_alert() {
        return email_alert;
    }

    public void setEmail_alert(String email_alert) {
        this.email_alert = email_alert;
    }

    public String getEmail_background_color() {
        return email_background_color;
    }

    public void setEmail_background_color(String email_background_color) {
        this.email_background_color = email_background_color;
    }

    public String getEmail_text_color() {
        return email_text_color;
    }

    public void setEmail_text_color(String email_text_color) {
        this.email_text_color = email_text_color;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLabel_color() {
        return label_color;
    }

    public void setLabel_color(String label_color) {
        this.label_color = label_color;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_alert() {
        return phone_alert;
    }

    public void setPhone_alert(String phone_alert) {
        this.phone_alert = phone_alert;
    }

    public String getPhone_background_color() {
        return phone_background_color;
    }

    public void setPhone_background_color(String phone_background_color) {
        this.phone_background_color = phone_background_color;
    }

    public String getPhone_text_color() {
        return phone_text_color;
    }

    public void setPhone_text_color(String phone_text_color) {
        this.phone_text_color = phone_text_color;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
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

    /**
     * Passing null here replaces the default empty list, after which getSliderHeaderArrayList
     * returns null.
     */
    public void setSliderHeaderArrayList(ArrayList<SliderHeader> sliderHeaderArrayList) {
        this.sliderHeaderArrayList = sliderHeaderArrayList;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public WebDetailData getWebDetailData() {
        return webDetailData;
    }

    public void setWebDetailData(WebDetailData webDetailData) {
        this.webDetailData = webDetailData;
    }

    public ArrayList<WebDetailData> getWebDetailDataArrayList() {
        return webDetailDataArrayList;
    }
}
