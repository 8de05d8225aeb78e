/*
 * Holds one delivery date choice as plain text fields plus a selection flag, read and written only
 * through the accessors below; nothing is computed or checked here.
 */
package com.ixlero.ownsdk.Data.Cart;

public class DeliveryDateData {

    /**
     * Every text field starts as an empty string, so a getter returns "" rather than null unless a
     * setter was handed null.
     */
    String date = "";
    String day = "";
    String deliveryTime = "";
    String id = "";
    String name = "";
    /**
     * Defaults to false, so a freshly built entry counts as unselected until setSelected(true) is
     * called.
     */
    boolean selected;
    String status = "";

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
