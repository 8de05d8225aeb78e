/*
 * Stores an id, a name and a selected flag. The strings start empty, the flag starts false, and
 * each accessor only reads or writes its own field.
 */
package com.ixlero.ownsdk.Data;

public class FilterTagData {

    String id = "";
    String name = "";
    boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
