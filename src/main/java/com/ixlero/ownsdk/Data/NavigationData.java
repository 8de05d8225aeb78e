package com.ixlero.ownsdk.Data;

public class NavigationData {

    public String categoryDataArrayList = "";
    String navigation_id = "";
    String navigation_image = "";
    String navigation_name = "";
    String navigation_type = "";
    boolean selected;

    public void setNavigation_id(String navigation_id) {
        this.navigation_id = navigation_id;
    }

    public void setNavigation_image(String navigation_image) {
        this.navigation_image = navigation_image;
    }

    public void setNavigation_name(String navigation_name) {
        this.navigation_name = navigation_name;
    }

    public void setNavigation_type(String navigation_type) {
        this.navigation_type = navigation_type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
