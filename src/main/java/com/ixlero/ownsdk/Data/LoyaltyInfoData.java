/*
 * Name and value text pair; both start as empty strings, so unset fields read as empty rather than
 * null.
 */
package com.ixlero.ownsdk.Data;

public class LoyaltyInfoData {

    String name = "";
    String value = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
