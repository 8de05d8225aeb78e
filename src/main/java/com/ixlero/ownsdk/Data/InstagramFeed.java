/*
 * Holds one media item as ten string fields, including counts, media type and URLs, each starting
 * empty and returned exactly as stored.
 */
package com.ixlero.ownsdk.Data;

public class InstagramFeed {

    String caption = "";
    /**
     * comments_count and like_count are strings, so a caller doing arithmetic must parse them and
     * handle text that is not numeric.
     */
    String comments_count = "";
    String id = "";
    /**
     * is_comment_enabled is a string rather than a boolean, so callers compare its text instead of
     * testing it directly.
     */
    String is_comment_enabled = "";
    String like_count = "";
    /**
     * media_type is stored unchecked, and this class never chooses between thumbnail_url and
     * media_url based on it.
     */
    String media_type = "";
    String media_url = "";
    String permalink = "";
    String thumbnail_url = "";
    /**
     * timestamp is text and is never parsed here, so its format is whatever the setter received.
     */
    String timestamp = "";

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getComments_count() {
        return comments_count;
    }

    public void setComments_count(String comments_count) {
        this.comments_count = comments_count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_comment_enabled(String is_comment_enabled) {
        this.is_comment_enabled = is_comment_enabled;
    }

    public String getLike_count() {
        return like_count;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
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

    public String getPermalink() {
        return permalink;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
