/*
 * Holds one tab: an id and a name as text, an int image value and a selected flag. image starts at
 * 0, selected starts false and both strings start as "".
 */
package com.ixlero.ownsdk.Data;

public class TabModel {

    int image;
    boolean selected;
    String tab_id = "";
    String tab_name = "";

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }
}
