/*
 * Holds a customer's profile and session in one object. It stores a login, password, access token
 * and expiry, the names, email, phone, a user id and an original id, along with saved addresses,
 * order addresses, payment cards, customer tags and chat data. Strings start as "" and the four
 * lists as empty ArrayLists, so a fresh User gives empty values rather than nulls, except for
 * chatData. The list fields are public and their getters return the same list, so callers edit
 * them in place, while setters replace the whole list reference.
 */
package com.ixlero.ownsdk.Data;

import com.ixlero.ownsdk.Data.Cart.PaymentData;
import java.util.ArrayList;

public class User {

    String access_token = "";
    /**
     * addressDataArrayList and orderAddressDataArrayList are separate ArrayList objects. Adding to
     * one does not change the other unless a setter makes them point to the same list.
     */
    public ArrayList<AddressData> addressDataArrayList = new ArrayList<>();
    /**
     * This field has no initializer, so getChatData returns null until setChatData is called.
     */
    ChatData chatData;
    public ArrayList<String> customerTagsDataArrayList = new ArrayList<>();
    /**
     * Unlike the other strings, this one starts as "[]" rather than "". setDiscount_limit_usage
     * overwrites the whole text.
     */
    String discount_limit_usage = "[]";
    String email = "";
    /**
     * The expiry is kept as text, and this class never compares it with the current time.
     */
    String expireAt = "";
    String first_name = "";
    /**
     * full_name is a separate field, not built from first_name and last_name, so changing either
     * of those leaves it as it was.
     */
    String full_name = "";
    String last_name = "";
    String login = "";
    public ArrayList<AddressData> orderAddressDataArrayList = new ArrayList<>();
    String original_id = "";
    String password = "";
    public ArrayList<PaymentData> paymentCardDataArrayList = new ArrayList<>();
    /**
     * Starts false and is set separately from phone_number, so it can disagree with whether
     * phone_number holds any text.
     */
    boolean phoneNumberFound;
    String phone_number = "";
    String safePayPaymentToken = "";
    String user_id = "";

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public ArrayList<AddressData> getAddressDataArrayList() {
        return addressDataArrayList;
    }

    public void setAddressDataArrayList(ArrayList<AddressData> addressDataArrayList) {
        this.addressDataArrayList = addressDataArrayList;
    }

    public ChatData getChatData() {
        return chatData;
    }

    public void setChatData(ChatData chatData) {
        this.chatData = chatData;
    }

    public ArrayList<String> getCustomerTagsDataArrayList() {
        return customerTagsDataArrayList;
    }

    public void setCustomerTagsDataArrayList(ArrayList<String> customerTagsDataArrayList) {
        this.customerTagsDataArrayList = customerTagsDataArrayList;
    }

    public String getDiscount_limit_usage() {
        return discount_limit_usage;
    }

    public void setDiscount_limit_usage(String discount_limit_usage) {
        this.discount_limit_usage = discount_limit_usage;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpireAt(String expireAt) {
        this.expireAt = expireAt;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public ArrayList<AddressData> getOrderAddressDataArrayList() {
        return orderAddressDataArrayList;
    }

    public void setOrderAddressDataArrayList(ArrayList<AddressData> orderAddressDataArrayList) {
        this.orderAddressDataArrayList = orderAddressDataArrayList;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public ArrayList<PaymentData> getPaymentCardDataArrayList() {
        return paymentCardDataArrayList;
    }

    public void setPaymentCardDataArrayList(ArrayList<PaymentData> paymentCardDataArrayList) {
        this.paymentCardDataArrayList = paymentCardDataArrayList;
    }

    public boolean isPhoneNumberFound() {
        return phoneNumberFound;
    }

    public void setPhoneNumberFound(boolean phoneNumberFound) {
        this.phoneNumberFound = phoneNumberFound;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getSafePayPaymentToken() {
        return safePayPaymentToken;
    }

    public void setSafePayPaymentToken(String safePayPaymentToken) {
        this.safePayPaymentToken = safePayPaymentToken;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
