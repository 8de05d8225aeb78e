/*
 * Holds one search filter value: its id, key, namespace, display name, a count kept as text, and
 * whether it is selected. All strings start as "" and selected starts false.
 */
package com.ixlero.ownsdk.Data;

public class SearchCategoryFilterData {

    /**
     * The count is a String, so any arithmetic on it needs parsing first.
     */
    String count = "";
    String id = "";
    String key = "";
    String name = "";
    String namespace = "";
    boolean selected;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
