/*
 * Mutable holder for one order. It carries identifiers, name, number, status strings, date and
 * time, prices, address and contact details, review state, a tracking company and a cursor, plus
 * lists of billing and product entries. All text fields start as empty strings, and every numeric
 * value, prices included, is held as text, so any sum or comparison needs the reader to parse it.
 * Both lists are created with the object, but only the product list can be replaced by a setter.
 */
package com.ixlero.ownsdk.Data.Order;

import com.ixlero.ownsdk.Data.Cart.BillingData;
import com.ixlero.ownsdk.Data.ProductData;
import java.util.ArrayList;

public class OrderData {

    /**
     * Has no setter, so this list stays the same instance for the life of the order;
     * getBillingDataArrayList returns it, and callers add BillingData through it.
     */
    public ArrayList<BillingData> billingDataArrayList = new ArrayList<>();
    String cancelAt = "";
    String cancelReason = "";
    /**
     * Opaque string copied in and out unchanged; the class never reads or builds it.
     */
    String cursor = "";
    String financial_status = "";
    String fulfillment_status = "";
    /**
     * number, order_id, original_id and partial_id are four independent strings, and setting one
     * never derives or updates another.
     */
    String number = "";
    String order_address = "";
    String order_date = "";
    String order_id = "";
    String order_items = "";
    String order_name = "";
    /**
     * order_price, shipping_price and subtotal_price are stored separately as given, and nothing
     * checks that they add up. For example, subtotal "10.00" and shipping "2.50" stay exactly as
     * set, with no computed "12.50" anywhere in this class.
     */
    String order_price = "";
    String order_status = "";
    String order_time = "";
    String order_url = "";
    String original_id = "";
    String partial_id = "";
    /**
     * Unlike billingDataArrayList, this list can be swapped through setProductDataArrayList, which
     * stores the caller's reference. After that, changes made through either reference show up in
     * both.
     */
    public ArrayList<ProductData> productDataArrayList = new ArrayList<>();
    /**
     * rating and review are strings, while reviewAdded is a separate boolean defaulting to false.
     * No setter keeps them in step, so filling review does not set reviewAdded.
     */
    String rating = "";
    String review = "";
    boolean reviewAdded;
    String shipping_price = "";
    String subtotal_price = "";
    String trackingCompany = "";
    String user_email = "";
    String user_phone = "";

    public ArrayList<BillingData> getBillingDataArrayList() {
        return billingDataArrayList;
    }

    public String getCancelAt() {
        return cancelAt;
    }

    public void setCancelAt(String cancelAt) {
        this.cancelAt = cancelAt;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getCursor() {
        return cursor;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setFinancial_status(String financial_status) {
        this.financial_status = financial_status;
    }

    public String getFulfillment_status() {
        return fulfillment_status;
    }

    public void setFulfillment_status(String fulfillment_status) {
        this.fulfillment_status = fulfillment_status;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOrder_address() {
        return order_address;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_items() {
        return order_items;
    }

    public void setOrder_items(String order_items) {
        this.order_items = order_items;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_price() {
        return order_price;
    }

    public void setOrder_price(String order_price) {
        this.order_price = order_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public void setPartial_id(String partial_id) {
        this.partial_id = partial_id;
    }

    public ArrayList<ProductData> getProductDataArrayList() {
        return productDataArrayList;
    }

    /**
     * Passing null makes getProductDataArrayList return null instead of the default empty list.
     */
    public void setProductDataArrayList(ArrayList<ProductData> productDataArrayList) {
        this.productDataArrayList = productDataArrayList;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public boolean isReviewAdded() {
        return reviewAdded;
    }

    public void setReviewAdded(boolean reviewAdded) {
        this.reviewAdded = reviewAdded;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getSubtotal_price() {
        return subtotal_price;
    }

    public void setSubtotal_price(String subtotal_price) {
        this.subtotal_price = subtotal_price;
    }

    public String getTrackingCompany() {
        return trackingCompany;
    }

    public void setTrackingCompany(String trackingCompany) {
        this.trackingCompany = trackingCompany;
    }

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
