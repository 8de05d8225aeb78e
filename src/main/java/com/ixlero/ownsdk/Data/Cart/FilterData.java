/*
 * Describes one filter group: identifying text, a type string, a colour string, a selection flag
 * and the list of FilterItems the group offers. The item list is created once with the object and
 * has no setter, so callers fill it by adding to the list returned by getFilterItemsArrayList or
 * to the public field, which are the same list.
 */
package com.ixlero.ownsdk.Data.Cart;

import java.util.ArrayList;

public class FilterData {

    /**
     * Public and never null after construction unless reassigned directly; the getter hands back
     * this same list, not a copy, so changes made through either route are seen by every holder of
     * this object.
     */
    public ArrayList<FilterItems> filterItemsArrayList = new ArrayList<>();
    String filterType = "";
    String filter_id = "";
    String filter_name = "";
    String filter_title_color = "";
    String key = "";
    String namespace = "";
    /**
     * Starts false, so a new group is unselected until setSelected(true) is called.
     */
    boolean selected;

    public ArrayList<FilterItems> getFilterItemsArrayList() {
        return filterItemsArrayList;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getFilter_id() {
        return filter_id;
    }

    public void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }

    public String getFilter_name() {
        return filter_name;
    }

    public void setFilter_name(String filter_name) {
        this.filter_name = filter_name;
    }

    public void setFilter_title_color(String filter_title_color) {
        this.filter_title_color = filter_title_color;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
