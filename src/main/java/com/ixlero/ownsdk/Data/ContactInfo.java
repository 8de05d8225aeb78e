/*
 * Pairs a key name with a key value, both strings that start empty, read and written through plain
 * accessors with no checks.
 */
package com.ixlero.ownsdk.Data;

public class ContactInfo {

    String keyName = "";
    String keyValue = "";

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyValue() {
        return keyValue;
    }

    public void setKeyValue(String keyValue) {
        this.keyValue = keyValue;
    }
}
