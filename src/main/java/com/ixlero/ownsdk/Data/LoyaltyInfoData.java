package com.ixlero.ownsdk.Data;

public class LoyaltyInfoData {

    String name = "";
    String value = "";

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
