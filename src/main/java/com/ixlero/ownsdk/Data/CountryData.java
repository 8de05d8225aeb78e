/*
 * Holds a country id, name and selected flag as mutable fields. The strings start empty and the
 * flag starts false, and setting the flag on one instance leaves every other instance unchanged.
 */
package com.ixlero.ownsdk.Data;

public class CountryData {

    String country_id = "";
    String country_name = "";
    boolean selected;

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
