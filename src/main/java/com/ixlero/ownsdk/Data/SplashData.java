package com.ixlero.ownsdk.Data;

public class SplashData {

    /**
     * The font names are stored exactly as given, and no default font is substituted while they
     * stay "".
     */
    String button_text_font = "";
    String copyright_font = "";
    String copyright_message = "";
    /**
     * The color is kept as text and its format is not checked here, so whatever the source
     * supplied is returned unchanged.
     */
    String copyright_message_color = "";
    /**
     * design is stored as received and is not checked against any set of allowed values here.
     */
    String design = "";
    /**
     * These four display switches are Strings, not booleans, so a caller must compare the text
     * itself. No on or off value is defined in this class.
     */
    String display_account_buttons = "";
    String display_guest_button = "";
    String display_login_button = "";
    String display_register_button = "";
    /**
     * The guest, login and register buttons each have the same three fields: background color,
     * label and text color. All are text and all are independent, so setting a field on one button
     * leaves the other two untouched.
     */
    String guest_button_background_color = "";
    String guest_button_text = "";
    String guest_button_text_color = "";
    String login_button_background_color = "";
    String login_button_text = "";
    String login_button_text_color = "";
    String register_button_background_color = "";
    String register_button_text = "";
    String register_button_text_color = "";
    /**
     * There are separate images for phone and tablet layouts, and each setter replaces only its
     * own field.
     */
    String splash_image_mobile = "";
    String splash_image_tablet = "";

    public void setButton_text_font(String button_text_font) {
        this.button_text_font = button_text_font;
    }

    public void setCopyright_font(String copyright_font) {
        this.copyright_font = copyright_font;
    }

    public String getCopyright_message() {
        return copyright_message;
    }

    public void setCopyright_message(String copyright_message) {
        this.copyright_message = copyright_message;
    }

    public String getCopyright_message_color() {
        return copyright_message_color;
    }

    public void setCopyright_message_color(String copyright_message_color) {
        this.copyright_message_color = copyright_message_color;
    }

    public void setDesign(String design) {
        this.design = design;
    }

    public String getDisplay_account_buttons() {
        return display_account_buttons;
    }

    public void setDisplay_account_buttons(String display_account_buttons) {
        this.display_account_buttons = display_account_buttons;
    }

    public String getDisplay_guest_button() {
        return display_guest_button;
    }

    public void setDisplay_guest_button(String display_guest_button) {
        this.display_guest_button = display_guest_button;
    }

    public String getDisplay_login_button() {
        return display_login_button;
    }

    public void setDisplay_login_button(String display_login_button) {
        this.display_login_button = display_login_button;
    }

    public String getDisplay_register_button() {
        return display_register_button;
    }

    public void setDisplay_register_button(String display_register_button) {
        this.display_register_button = display_register_button;
    }

    public String getGuest_button_background_color() {
        return guest_button_background_color;
    }

    public void setGuest_button_background_color(String guest_button_background_color) {
        this.guest_button_background_color = guest_button_background_color;
    }

    public String getGuest_button_text() {
        return guest_button_text;
    }

    public void setGuest_button_text(String guest_button_text) {
        this.guest_button_text = guest_button_text;
    }

    public String getGuest_button_text_color() {
        return guest_button_text_color;
    }

    public void setGuest_button_text_color(String guest_button_text_color) {
        this.guest_button_text_color = guest_button_text_color;
    }

    public String getLogin_button_background_color() {
        return login_button_background_color;
    }

    public void setLogin_button_background_color(String login_button_background_color) {
        this.login_button_background_color = login_button_background_color;
    }

    public String getLogin_button_text() {
        return login_button_text;
    }

    public void setLogin_button_text(String login_button_text) {
        this.login_button_text = login_button_text;
    }

    public String getLogin_button_text_color() {
        return login_button_text_color;
    }

    public void setLogin_button_text_color(String login_button_text_color) {
        this.login_button_text_color = login_button_text_color;
    }

    public String getRegister_button_background_color() {
        return register_button_background_color;
    }

    public void setRegister_button_background_color(String register_button_background_color) {
        this.register_button_background_color = register_button_background_color;
    }

    public String getRegister_button_text() {
        return register_button_text;
    }

    public void setRegister_button_text(String register_button_text) {
        this.register_button_text = register_button_text;
    }

    public String getRegister_button_text_color() {
        return register_button_text_color;
    }

    public void setRegister_button_text_color(String register_button_text_color) {
        this.register_button_text_color = register_button_text_color;
    }

    public String getSplash_image_mobile() {
        return splash_image_mobile;
    }

    public void setSplash_image_mobile(String splash_image_mobile) {
        this.splash_image_mobile = splash_image_mobile;
    }

    public void setSplash_image_tablet(String splash_image_tablet) {
        this.splash_image_tablet = splash_image_tablet;
    }
}
