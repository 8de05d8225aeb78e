/*
 * A mutable record describing an announcement: text and colours for title, description and button,
 * an image with its resolution, and link values. Every field is a string that starts empty, so a
 * getter returns an empty string rather than null until a setter stores null.
 */
package com.ixlero.ownsdk.Data;

public class AnnouncementData {

    /**
     * Colours are kept as text. Any parsing into a colour value is left to the code that reads
     * them.
     */
    String background_color = "";
    String button_background_color = "";
    /**
     * The button text and its two colours are set separately, so a caller may set one without the
     * others.
     */
    String button_text = "";
    String button_text_color = "";
    String desc = "";
    String desc_color = "";
    /**
     * desc_font and title_font are strings, like the colours.
     */
    String desc_font = "";
    String id = "";
    String image = "";
    /**
     * The image resolution is stored as text and not parsed by this class.
     */
    String image_resolution = "";
    /**
     * The link is described by three separate strings, link_type, link_id and link_identifier,
     * plus web_identifier. This class does not relate them to each other.
     */
    String link_id = "";
    String link_identifier = "";
    String link_type = "";
    /**
     * page_title is separate from title and has its own setter.
     */
    String page_title = "";
    String title = "";
    String title_color = "";
    String title_font = "";
    /**
     * type is a free string with no checks on its value.
     */
    String type = "";
    String web_identifier = "";

    public String getBackground_color() {
        return background_color;
    }

    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }

    public String getButton_background_color() {
        return button_background_color;
    }

    public void setButton_background_color(String button_background_color) {
        this.button_background_color = button_background_color;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public String getButton_text_color() {
        return button_text_color;
    }

    public void setButton_text_color(String button_text_color) {
        this.button_text_color = button_text_color;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc_color() {
        return desc_color;
    }

    public void setDesc_color(String desc_color) {
        this.desc_color = desc_color;
    }

    /**
     * Stores the value without validation, like every other setter here.
     */
    public void setDesc_font(String desc_font) {
        this.desc_font = desc_font;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLink_id() {
        return link_id;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getLink_identifier() {
        return link_identifier;
    }

    public void setLink_identifier(String link_identifier) {
        this.link_identifier = link_identifier;
    }

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public String getTitle_font() {
        return title_font;
    }

    public void setTitle_font(String title_font) {
        this.title_font = title_font;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A getter returns the stored reference, so a null passed to the setter comes back as null.
     */
    public String getWeb_identifier() {
        return web_identifier;
    }

    public void setWeb_identifier(String web_identifier) {
        this.web_identifier = web_identifier;
    }
}
