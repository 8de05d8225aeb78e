/*
 * Describes one slider block using text fields for a block type, a type and several targets (app
 * page, category, collection, product, tag, vendor, url), plus an image resolution, a page title
 * and an int view type. All text fields start as "", so a target that was never set reads as empty
 * rather than null. viewType starts at 0.
 */
package com.ixlero.ownsdk.Data;

public class SliderBlockData {

    String app_page = "";
    /**
     * block_type and type are two separate fields with their own accessors, so setting one leaves
     * the other unchanged.
     */
    String block_type = "";
    String category = "";
    String collection = "";
    String id = "";
    String image_resolution = "";
    String page_title = "";
    String product = "";
    String tag = "";
    String type = "";
    String url = "";
    String vendor = "";
    /**
     * Starts at 0 until setViewType is called.
     */
    int viewType;

    public String getApp_page() {
        return app_page;
    }

    public void setApp_page(String app_page) {
        this.app_page = app_page;
    }

    public String getBlock_type() {
        return block_type;
    }

    public void setBlock_type(String block_type) {
        this.block_type = block_type;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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

    public String getImage_resolution() {
        return image_resolution;
    }

    public void setImage_resolution(String image_resolution) {
        this.image_resolution = image_resolution;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
