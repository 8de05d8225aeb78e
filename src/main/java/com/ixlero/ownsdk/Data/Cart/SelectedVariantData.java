package com.ixlero.ownsdk.Data.Cart;

public class SelectedVariantData {

    String key = "";
    String value = "";

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
