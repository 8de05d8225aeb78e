/*
 * Stores eleven independent string properties, each with a plain getter and setter and no
 * validation or derived values. Every field starts as an empty string, so reads return "" rather
 * than null unless a caller stores null. SuperCategoryData keeps up to three instances of this
 * type in its panel fields. Those fields start null there, so a caller must check for null before
 * reading these properties through that parent.
 */
package com.ixlero.ownsdk.Data.Collections;

public class InnerCategoryModel {

    /**
     * The fields are package-private, so code in this same package can read or write them directly
     * and bypass the accessors.
     */
    String category_desc = "";
    String category_id = "";
    String category_image = "";
    String category_name = "";
    String description_font = "";
    /**
     * image_resolution is held as text with no parsing, so a malformed value only fails wherever a
     * caller converts it.
     */
    String image_resolution = "";
    String inner_identifier = "";
    String page_title = "";
    String title_font = "";
    String type = "";
    String web_identifier = "";

    public String getCategory_desc() {
        return category_desc;
    }

    public void setCategory_desc(String category_desc) {
        this.category_desc = category_desc;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getDescription_font() {
        return description_font;
    }

    public void setDescription_font(String description_font) {
        this.description_font = description_font;
    }

    public String getImage_resolution() {
        return image_resolution;
    }

    public void setImage_resolution(String image_resolution) {
        this.image_resolution = image_resolution;
    }

    public String getInner_identifier() {
        return inner_identifier;
    }

    public void setInner_identifier(String inner_identifier) {
        this.inner_identifier = inner_identifier;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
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

    public String getWeb_identifier() {
        return web_identifier;
    }

    public void setWeb_identifier(String web_identifier) {
        this.web_identifier = web_identifier;
    }
}
