/*
 * Carries the settings of one before/after image slider block as text fields, with getters and
 * setters that store and return values unchanged. All fields default to the empty string, so an
 * untouched instance reports "" everywhere, and setting one value never affects another field. Two
 * images are kept side by side, each paired with its own resolution string; nothing here checks
 * that both are present or that they match.
 */
package com.ixlero.ownsdk.Data;

public class BeforeAfterSlider {

    /**
     * Each image field has a separate *_resolution companion. They are set independently, so a
     * caller who updates one image must also update its resolution if the two are to agree.
     */
    String after_image = "";
    String after_image_resolution = "";
    String app_page = "";
    String base_id = "";
    String before_image = "";
    String before_image_resolution = "";
    String block_type = "";
    /**
     * collection, product, tag and vendor are independent strings. Any number of them may be
     * filled at once, and no precedence among them is decided in this class.
     */
    String collection = "";
    String id = "";
    String page_title = "";
    String product = "";
    String slider_controls_color = "";
    /**
     * The starting position is text, not a number. No range is enforced here, so a value such as
     * "150" is stored as given.
     */
    String slider_starting_position = "";
    String tag = "";
    String type = "";
    String vendor = "";

    public String getAfter_image() {
        return after_image;
    }

    public void setAfter_image(String after_image) {
        this.after_image = after_image;
    }

    public String getAfter_image_resolution() {
        return after_image_resolution;
    }

    public void setAfter_image_resolution(String after_image_resolution) {
        this.after_image_resolution = after_image_resolution;
    }

    public String getApp_page() {
        return app_page;
    }

    public void setApp_page(String app_page) {
        this.app_page = app_page;
    }

    public String getBase_id() {
        return base_id;
    }

    public void setBase_id(String base_id) {
        this.base_id = base_id;
    }

    public String getBefore_image() {
        return before_image;
    }

    public void setBefore_image(String before_image) {
        this.before_image = before_image;
    }

    public String getBefore_image_resolution() {
        return before_image_resolution;
    }

    public void setBefore_image_resolution(String before_image_resolution) {
        this.before_image_resolution = before_image_resolution;
    }

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public String getCollection() {
        return collection;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSlider_controls_color(String slider_controls_color) {
        this.slider_controls_color = slider_controls_color;
    }

    public String getSlider_starting_position() {
        return slider_starting_position;
    }

    public void setSlider_starting_position(String slider_starting_position) {
        this.slider_starting_position = slider_starting_position;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
