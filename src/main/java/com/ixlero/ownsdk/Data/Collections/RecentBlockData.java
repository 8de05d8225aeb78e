/*
 * Groups a header, colour, font, id and integer type with two lists, one of ProductData and one of
 * strings, as a mutable holder with no behaviour. Both lists start empty rather than null, so
 * callers can iterate them without a null check unless a setter stored null.
 */
package com.ixlero.ownsdk.Data.Collections;

import com.ixlero.ownsdk.Data.ProductData;
import java.util.ArrayList;

public class RecentBlockData {

    String color = "";
    String header = "";
    String id = "";
    /**
     * The getters hand back the stored list itself, so adding to a returned list changes this
     * object. The setters keep the caller's list by reference.
     */
    ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    ArrayList<String> recentSearchDataArrayList = new ArrayList<>();
    String text_font = "";
    /**
     * type defaults to 0 when never set.
     */
    int type;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ArrayList<ProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    public void setProductDataArrayList(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
    }

    public ArrayList<String> getRecentSearchDataArrayList() {
        return recentSearchDataArrayList;
    }

    public void setRecentSearchDataArrayList(ArrayList<String> recentSearchDataArrayList) {
        this.recentSearchDataArrayList = recentSearchDataArrayList;
    }

    public String getText_font() {
        return text_font;
    }

    public void setText_font(String text_font) {
        this.text_font = text_font;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
