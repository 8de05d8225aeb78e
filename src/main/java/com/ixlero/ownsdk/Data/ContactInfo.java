package com.ixlero.ownsdk.Data;

public class ContactInfo {

    String keyName = "";
    String keyValue = "";

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
