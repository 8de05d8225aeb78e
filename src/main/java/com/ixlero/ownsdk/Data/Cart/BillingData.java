/*
 * Holds one billing line's id, label, name, type and value together with its discount limit
 * settings. All are strings that setters store and getters return without checks.
 */
package com.ixlero.ownsdk.Data.Cart;

public class BillingData {

    /**
     * This is a single string even if it covers several prices; splitting or summing it is up to
     * the caller.
     */
    String all_product_prices = "";
    String billing_id = "";
    String billing_label = "";
    String billing_name = "";
    String billing_type = "";
    /**
     * billing_value is text, so any arithmetic on it needs parsing elsewhere. Because the default
     * is empty, a caller that parses it must handle "".
     */
    String billing_value = "";
    String discount_limit = "";
    String discount_type = "";
    /**
     * isAllowLimit is a String, not a boolean, and defaults to "". Callers comparing it must test
     * for the exact text they expect.
     */
    String isAllowLimit = "";

    public String getAll_product_prices() {
        return all_product_prices;
    }

    public void setAll_product_prices(String all_product_prices) {
        this.all_product_prices = all_product_prices;
    }

    public void setBilling_id(String billing_id) {
        this.billing_id = billing_id;
    }

    public String getBilling_label() {
        return billing_label;
    }

    public void setBilling_label(String billing_label) {
        this.billing_label = billing_label;
    }

    public String getBilling_name() {
        return billing_name;
    }

    public void setBilling_name(String billing_name) {
        this.billing_name = billing_name;
    }

    public String getBilling_type() {
        return billing_type;
    }

    public void setBilling_type(String billing_type) {
        this.billing_type = billing_type;
    }

    public String getBilling_value() {
        return billing_value;
    }

    public void setBilling_value(String billing_value) {
        this.billing_value = billing_value;
    }

    public String getDiscount_limit() {
        return discount_limit;
    }

    public void setDiscount_limit(String discount_limit) {
        this.discount_limit = discount_limit;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getIsAllowLimit() {
        return isAllowLimit;
    }

    public void setIsAllowLimit(String isAllowLimit) {
        this.isAllowLimit = isAllowLimit;
    }
}
