/*
 * Stores a colour entry as three strings (an id, a type and a value), each defaulting to "" and
 * stored and returned unchanged.
 */
package com.ixlero.ownsdk.Data.Cart;

public class ColorData {

    String color_id = "";
    String type = "";
    String value = "";

    public String getColor_id() {
        return color_id;
    }

    public void setColor_id(String color_id) {
        this.color_id = color_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
