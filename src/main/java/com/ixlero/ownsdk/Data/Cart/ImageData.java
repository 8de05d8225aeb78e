/*
 * Pairs an image identifier with its URL text and a selection flag; both strings default to "" and
 * the flag to false until set.
 */
package com.ixlero.ownsdk.Data.Cart;

public class ImageData {

    String image_id = "";
    String image_url = "";
    boolean selected;

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
