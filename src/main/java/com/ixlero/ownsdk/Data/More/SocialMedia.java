/*
 * Mutable holder for one social media entry: an icon string, an image resolution, a media type, a
 * URL and an int media_image.
 */
package com.ixlero.ownsdk.Data.More;

public class SocialMedia {

    String icon = "";
    String image_resolution = "";
    /**
     * The only int field. It defaults to 0 and is stored apart from icon, so setting one never
     * changes the other.
     */
    int media_image;
    String media_type = "";
    String media_url = "";

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage_resolution() {
        return image_resolution;
    }

    public void setImage_resolution(String image_resolution) {
        this.image_resolution = image_resolution;
    }

    public int getMedia_image() {
        return media_image;
    }

    public void setMedia_image(int media_image) {
        this.media_image = media_image;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public String getMedia_url() {
        return media_url;
    }

    public void setMedia_url(String media_url) {
        this.media_url = media_url;
    }
}
