/*
 * Collects font details in one mutable holder with no loading logic: an int style plus string
 * family, style, size, file name, sync id and url.
 */
package com.ixlero.ownsdk.Data;

public class FontData {

    String family = "";
    String fileName = "";
    /**
     * fontStyle and style are stored separately, so setting one does not update the other;
     * fontStyle starts at 0.
     */
    int fontStyle;
    String size = "";
    String style = "";
    String sync_id = "";
    String url = "";

    public void setFamily(String family) {
        this.family = family;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
