/*
 * Holds one shipping option: an id, a name, a price kept as text, and a selected flag that starts
 * false.
 */
package com.ixlero.ownsdk.Data;

public class ShippingRate {

    String id = "";
    boolean selected;
    String shipping_name = "";
    /**
     * The price is a String, so the caller shows it as given or parses it first.
     */
    String shipping_price = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }
}
