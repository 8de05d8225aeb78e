/*
 * Describes a node in a tree of records. categoryDataArrayList holds child instances of the same
 * type, collectionDataArrayList holds SliderHeader entries, and three InnerCategoryModel
 * references hold panel data. The class only stores and returns values, with no logic linking its
 * fields, so parent_id is not checked against any real parent and children are not linked back.
 * String fields start empty, the two lists start empty, cellType starts at 0, selected starts
 * false and the three panel references start null.
 */
package com.ixlero.ownsdk.Data.Collections;

import com.ixlero.ownsdk.Data.SliderHeader;
import java.util.ArrayList;

public class SuperCategoryData {

    /**
     * This field is public and its getter returns the same list, so callers can add children
     * through either one. There is no setter, so this list object stays for the life of the
     * instance unless code assigns the public field directly. Nothing stops an instance from being
     * added to its own list, so a recursive walk over children relies on the data forming no
     * cycle.
     */
    public ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    String category_desc = "";
    String category_id = "";
    String category_image = "";
    String category_name = "";
    String category_page_setting = "";
    /**
     * cellType is a plain int with default 0; this class attaches no behaviour to any particular
     * value.
     */
    int cellType;
    /**
     * This field is public with no getter or setter, so it is read and filled directly. It starts
     * as an empty list and this class never replaces it.
     */
    public ArrayList<SliderHeader> collectionDataArrayList = new ArrayList<>();
    String color = "";
    String description_font = "";
    /**
     * display_category_menu and display_category_page are strings, not booleans, so any comparison
     * against flag values is left to callers.
     */
    String display_category_menu = "";
    String display_category_page = "";
    /**
     * The three panel fields default to null and their getters have no fallback. For example,
     * calling getFirstPanelCategory().getCategory_id() before any setter runs throws
     * NullPointerException.
     */
    InnerCategoryModel firstPanelCategory;
    String image = "";
    String image_resolution = "";
    String inner_identifier = "";
    String menu_identifier = "";
    String page_title = "";
    /**
     * parent_id is free text and is not tied to the categoryDataArrayList nesting, so an instance
     * can hold children and still carry any parent_id.
     */
    String parent_id = "";
    String policy_type = "";
    String productType = "";
    String product_id = "";
    InnerCategoryModel secondPanelCategory;
    /**
     * selected is a single per-instance flag; setting it on one node does not touch its siblings
     * or children.
     */
    boolean selected;
    String shape = "";
    String size = "";
    String store_page = "";
    String tag = "";
    String text_color = "";
    InnerCategoryModel thirdPanelCategory;
    String title_font = "";
    String type = "";
    String url = "";
    String web_identifier = "";

    /**
     * Returns the live list, not a copy, so a caller that sorts or clears it changes this
     * instance.
     */
    public ArrayList<SuperCategoryData> getCategoryDataArrayList() {
        return categoryDataArrayList;
    }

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

    public String getCategory_page_setting() {
        return category_page_setting;
    }

    public void setCategory_page_setting(String category_page_setting) {
        this.category_page_setting = category_page_setting;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDescription_font() {
        return description_font;
    }

    public void setDescription_font(String description_font) {
        this.description_font = description_font;
    }

    public String getDisplay_category_menu() {
        return display_category_menu;
    }

    public void setDisplay_category_menu(String display_category_menu) {
        this.display_category_menu = display_category_menu;
    }

    public String getDisplay_category_page() {
        return display_category_page;
    }

    public void setDisplay_category_page(String display_category_page) {
        this.display_category_page = display_category_page;
    }

    /**
     * Returns null until setFirstPanelCategory has stored a model.
     */
    public InnerCategoryModel getFirstPanelCategory() {
        return firstPanelCategory;
    }

    public void setFirstPanelCategory(InnerCategoryModel firstPanelCategory) {
        this.firstPanelCategory = firstPanelCategory;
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

    public String getInner_identifier() {
        return inner_identifier;
    }

    public void setInner_identifier(String inner_identifier) {
        this.inner_identifier = inner_identifier;
    }

    public String getMenu_identifier() {
        return menu_identifier;
    }

    public void setMenu_identifier(String menu_identifier) {
        this.menu_identifier = menu_identifier;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(String policy_type) {
        this.policy_type = policy_type;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public InnerCategoryModel getSecondPanelCategory() {
        return secondPanelCategory;
    }

    public void setSecondPanelCategory(InnerCategoryModel secondPanelCategory) {
        this.secondPanelCategory = secondPanelCategory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShape(String shape) {
        this.shape = shape;
    }

    public String getSize() {
        return size;
    }

    /**
     * size is stored as text, with no numeric parsing or range check.
     */
    public void setSize(String size) {
        this.size = size;
    }

    public String getStore_page() {
        return store_page;
    }

    public void setStore_page(String store_page) {
        this.store_page = store_page;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public InnerCategoryModel getThirdPanelCategory() {
        return thirdPanelCategory;
    }

    public void setThirdPanelCategory(InnerCategoryModel thirdPanelCategory) {
        this.thirdPanelCategory = thirdPanelCategory;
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
     * url is returned exactly as stored, with no format check.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWeb_identifier() {
        return web_identifier;
    }

    public void setWeb_identifier(String web_identifier) {
        this.web_identifier = web_identifier;
    }
}
