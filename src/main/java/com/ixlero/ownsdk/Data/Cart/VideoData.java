/*
 * Holds one video entry: id, title and its colour text, thumbnail, resolution text, format and the
 * video URL. All seven fields are strings starting as "", and none is parsed or checked, so a
 * missing URL shows up only as an empty string.
 */
package com.ixlero.ownsdk.Data.Cart;

public class VideoData {

    String id = "";
    /**
     * Resolution is plain text; width and height are not split out here.
     */
    String image_resolution = "";
    String thumbnail = "";
    String title = "";
    String title_color = "";
    String video_format = "";
    String video_url = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage_resolution() {
        return image_resolution;
    }

    public void setImage_resolution(String image_resolution) {
        this.image_resolution = image_resolution;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_color() {
        return title_color;
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setVideo_format(String video_format) {
        this.video_format = video_format;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
