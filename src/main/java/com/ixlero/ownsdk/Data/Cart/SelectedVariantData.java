/*
 * Stores one key and value text pair, both starting as "", with no lookup or matching logic here.
 */
package com.ixlero.ownsdk.Data.Cart;

public class SelectedVariantData {

    String key = "";
    String value = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
