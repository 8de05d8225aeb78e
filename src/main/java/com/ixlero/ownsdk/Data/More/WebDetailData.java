/*
 * Mutable holder for one tab, with an id, name, name font, type, image, text content and URL, plus
 * a list of SocialMedia entries. Text fields start as empty strings.
 */
package com.ixlero.ownsdk.Data.More;

import java.util.ArrayList;

public class WebDetailData {

    String content_tab = "";
    /**
     * Has no setter: the list is created with the object, and getSocialMediaListArrayList returns
     * this same instance, so entries are added through it.
     */
    public ArrayList<SocialMedia> socialMediaListArrayList = new ArrayList<>();
    String tabImage = "";
    String tab_id = "";
    String tab_name = "";
    String tab_name_font = "";
    String tab_type = "";
    /**
     * content_tab and url_tab are separate strings, and nothing here ties either of them to
     * tab_type, so readers decide which one applies.
     */
    String url_tab = "";

    public String getContent_tab() {
        return content_tab;
    }

    public void setContent_tab(String content_tab) {
        this.content_tab = content_tab;
    }

    public ArrayList<SocialMedia> getSocialMediaListArrayList() {
        return socialMediaListArrayList;
    }

    public String getTabImage() {
        return tabImage;
    }

    public void setTabImage(String tabImage) {
        this.tabImage = tabImage;
    }

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public void setTab_name_font(String tab_name_font) {
        this.tab_name_font = tab_name_font;
    }

    public String getTab_type() {
        return tab_type;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public String getUrl_tab() {
        return url_tab;
    }

    public void setUrl_tab(String url_tab) {
        this.url_tab = url_tab;
    }
}
