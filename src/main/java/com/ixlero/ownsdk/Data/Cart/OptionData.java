/*
 * Holds one choosable option value with its id, display name, owning header name and three flags
 * for availability, selection and sold state.
 */
package com.ixlero.ownsdk.Data.Cart;

public class OptionData {

    /**
     * Unlike the other flags, this one starts true, so an option counts as available unless
     * setAvailable(false) is called; selected and sold start false.
     */
    boolean available = true;
    String header_name = "";
    String id = "";
    String name = "";
    boolean selected;
    boolean sold;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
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

    public boolean isSold() {
        return sold;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }
}
