/*
 * Holds one blog article's text, author and listing details as strings, each with a plain getter
 * and setter that neither copy nor convert anything. Every field starts as "", so reading an unset
 * field yields an empty string rather than null.
 */
package com.ixlero.ownsdk.Data;

public class BlogArticle {

    String content = "";
    /**
     * content and contentHtml are separate fields, as are excerpt and excerptHtml. Setting one
     * never updates the other, so callers that change the text must keep both in step themselves.
     */
    String contentHtml = "";
    /**
     * cursor is stored as an opaque string; this class neither produces nor interprets it.
     */
    String cursor = "";
    String email = "";
    String excerpt = "";
    String excerptHtml = "";
    /**
     * firstName and lastName are kept apart from name, and nothing combines them, so name may
     * disagree with the two parts.
     */
    String firstName = "";
    String handle = "";
    String id = "";
    String image = "";
    String lastName = "";
    String name = "";
    String onlineStoreUrl = "";
    /**
     * publishedAt is kept as text with no date parsing, so a malformed value is stored and
     * returned unchanged.
     */
    String publishedAt = "";
    /**
     * tags is a single string rather than a list. Any splitting into separate tags happens outside
     * this class.
     */
    String tags = "";
    String title = "";
    String trackingParameters = "";

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getExcerptHtml() {
        return excerptHtml;
    }

    public void setExcerptHtml(String excerptHtml) {
        this.excerptHtml = excerptHtml;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getHandle() {
        return handle;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOnlineStoreUrl() {
        return onlineStoreUrl;
    }

    public void setOnlineStoreUrl(String onlineStoreUrl) {
        this.onlineStoreUrl = onlineStoreUrl;
    }

    public String getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTrackingParameters() {
        return trackingParameters;
    }

    public void setTrackingParameters(String trackingParameters) {
        this.trackingParameters = trackingParameters;
    }
}
