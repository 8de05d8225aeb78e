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

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
