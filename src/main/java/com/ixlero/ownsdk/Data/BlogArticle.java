package com.ixlero.ownsdk.Data;

public class BlogArticle {

    String content = "";
    String contentHtml = "";
    String cursor = "";
    String email = "";
    String excerpt = "";
    String excerptHtml = "";
    String firstName = "";
    String handle = "";
    String id = "";
    String image = "";
    String lastName = "";
    String name = "";
    String onlineStoreUrl = "";
    String publishedAt = "";
    String tags = "";
    String title = "";
    String trackingParameters = "";

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentHtml() {
        return contentHtml;
    }

    public void setContentHtml(String contentHtml) {
        this.contentHtml = contentHtml;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public void setExcerptHtml(String excerptHtml) {
        this.excerptHtml = excerptHtml;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineStoreUrl(String onlineStoreUrl) {
        this.onlineStoreUrl = onlineStoreUrl;
    }

    public void setPublishedAt(String publishedAt) {
        this.publishedAt = publishedAt;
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

    public void setTrackingParameters(String trackingParameters) {
        this.trackingParameters = trackingParameters;
    }
}
