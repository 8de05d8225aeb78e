/*
 * Mutable holder for one navigation entry: id, image, name and type as strings, a selected flag,
 * and a list of SuperCategoryData from the Collections package.
 */
package com.ixlero.ownsdk.Data;

import com.ixlero.ownsdk.Data.Collections.SuperCategoryData;
import java.util.ArrayList;

public class NavigationData {

    /**
     * Created with the object and has no setter, so the live list from the getter is the only way
     * to fill it; additions change this entry directly.
     */
    public ArrayList<SuperCategoryData> categoryDataArrayList = new ArrayList<>();
    String navigation_id = "";
    String navigation_image = "";
    String navigation_name = "";
    String navigation_type = "";
    /**
     * Defaults to false. Setting it never clears other entries' flags, so single selection is up
     * to the caller.
     */
    boolean selected;

    public ArrayList<SuperCategoryData> getCategoryDataArrayList() {
        return categoryDataArrayList;
    }

    public String getNavigation_id() {
        return navigation_id;
    }

    public void setNavigation_id(String navigation_id) {
        this.navigation_id = navigation_id;
    }

    public String getNavigation_image() {
        return navigation_image;
    }

    public void setNavigation_image(String navigation_image) {
        this.navigation_image = navigation_image;
    }

    public String getNavigation_name() {
        return navigation_name;
    }

    public void setNavigation_name(String navigation_name) {
        this.navigation_name = navigation_name;
    }

    public void setNavigation_type(String navigation_type) {
        this.navigation_type = navigation_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
