/*
 * Describes one selectable option of a custom attribute: its id, label and parent id, an extra
 * charge, and whether it is currently selected, each exposed through a getter and setter.
 */
package com.ixlero.ownsdk.Data.Cart;

public class AttributesOptionData {

    /**
     * Because this is an int, the charge holds whole numbers only and defaults to 0 when never
     * set.
     */
    int additional_charge;
    String chained = "";
    String id = "";
    String label = "";
    String parent_id = "";
    /**
     * Defaults to false, so a new option starts unselected until setSelected(true) is called.
     */
    boolean selected;

    public int getAdditional_charge() {
        return additional_charge;
    }

    public void setAdditional_charge(int additional_charge) {
        this.additional_charge = additional_charge;
    }

    public String getChained() {
        return chained;
    }

    public void setChained(String chained) {
        this.chained = chained;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
