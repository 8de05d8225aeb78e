/*
 * Holds one banner block's settings as plain text fields, each read and written through a matching
 * getter and setter with no checks or conversion. Every field starts as an empty string, so a
 * getter returns "" rather than null for anything never set; a later getter returns null only if
 * null was passed to its setter. No field depends on another, and the order of setter calls does
 * not matter.
 */
package com.ixlero.ownsdk.Data;

public class BannerData {

    /**
     * Fields are package-private, so other classes in com.ixlero.ownsdk.Data can read or overwrite
     * them directly without going through the setters.
     */
    String alignment = "";
    String base_id = "";
    /**
     * Padding values are held as strings. Any conversion to a number is left to the caller, and
     * text that is not numeric is stored unchanged.
     */
    String bottom_padding = "";
    String description = "";
    String image = "";
    String image_resolution = "";
    String inner_page_identifier = "";
    String page_title = "";
    String position = "";
    String product_type = "";
    /**
     * Colour and size are also stored as strings exactly as given, with no format check here.
     */
    String text_color = "";
    String text_size = "";
    String title = "";
    String top_padding = "";
    String type = "";
    String web_identifier = "";

    public String getAlignment() {
        return alignment;
    }

    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    public String getBase_id() {
        return base_id;
    }

    public void setBase_id(String base_id) {
        this.base_id = base_id;
    }

    public String getBottom_padding() {
        return bottom_padding;
    }

    public void setBottom_padding(String bottom_padding) {
        this.bottom_padding = bottom_padding;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_resolution() {
        return image_resolution;
    }

    public void setImage_resolution(String image_resolution) {
        this.image_resolution = image_resolution;
    }

    public String getInner_page_identifier() {
        return inner_page_identifier;
    }

    public void setInner_page_identifier(String inner_page_identifier) {
        this.inner_page_identifier = inner_page_identifier;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public String getText_size() {
        return text_size;
    }

    public void setText_size(String text_size) {
        this.text_size = text_size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTop_padding() {
        return top_padding;
    }

    public void setTop_padding(String top_padding) {
        this.top_padding = top_padding;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getWeb_identifier() {
        return web_identifier;
    }

    /**
     * Like every setter in the class, this replaces the value outright, so setting "" restores the
     * default state.
     */
    public void setWeb_identifier(String web_identifier) {
        this.web_identifier = web_identifier;
    }
}
