/*
 * Receives taps on the More tab's rows, one method per kind of row, each with the row's data and
 * its list position.
 */
package com.ixlero.ownsdk.UI.Dashboard.more.TableView;

import com.ixlero.ownsdk.Data.More.SettingParentData;
import com.ixlero.ownsdk.Data.More.SocialMedia;
import com.ixlero.ownsdk.Data.More.WebDetailData;

/**
 * Taps on the rows of the More tab.
 */
public interface TabDetailListener {

    /** An entry (account, FAQ, URL, text, store page, help center, chat, store locator). */
    void onTabDetail(WebDetailData webDetailData, int position);

    void onSocialMedia(SocialMedia socialMedia, int position);

    /**
     * Gets the whole SettingParentData of the contact row.
     */
    void onContactUs(SettingParentData settingParentData, int position);

    /** tab_name "login" opens sign-in; any other value asks to sign out. */
    void onLogin(SettingParentData settingParentData, int position, String tab_name);
}
