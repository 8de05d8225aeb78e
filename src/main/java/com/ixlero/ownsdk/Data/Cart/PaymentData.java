/*
 * Holds one stored payment method as flat fields: card details such as bin, last four digits and
 * expiry parts, gateway identifiers and URL, tokens, status and type text, usage counters and
 * several flags. Every value is set and read one at a time through its accessor with no checks or
 * derived values, so keeping related fields consistent, such as usage_count against max_usage, is
 * left to the callers that fill and read it.
 */
package com.ixlero.ownsdk.Data.Cart;

public class PaymentData {

    /**
     * The text fields all start as "", so a getter returns "" rather than null for any field that
     * was never set, unless a setter was given null.
     */
    String bin = "";
    String content = "";
    String customer_payment_method = "";
    /**
     * token and cybersource_token are distinct fields stored separately; setting one never touches
     * the other.
     */
    String cybersource_token = "";
    String expires_at = "";
    /**
     * expiry_month and expiry_year are separate strings with no format or range check; expires_at
     * is a third, independent field and nothing here keeps it in step with the two parts.
     */
    String expiry_month = "";
    String expiry_year = "";
    /**
     * hosted_gateway_identifier and hosted_gateway_url are kept as plain text; no parsing or
     * validation of the URL happens here.
     */
    String hosted_gateway_identifier = "";
    String hosted_gateway_url = "";
    String icon = "";
    /**
     * image, kind and scheme are plain ints that default to 0; no constant or mapping for their
     * values is defined in this class.
     */
    int image;
    /**
     * is_deleted, primary, selected and matchCondition all default to false, so a new object is a
     * non-primary, unselected, non-deleted entry until set.
     */
    boolean is_deleted;
    int kind;
    String last_four = "";
    boolean matchCondition;
    /**
     * max_usage, usage_count and usage_interval default to 0 and accept any int, including
     * negatives; nothing here increments usage_count or compares it with max_usage.
     */
    int max_usage;
    String paymentId = "";
    String paymentName = "";
    boolean primary;
    int scheme;
    boolean selected;
    String status = "";
    String sync_id = "";
    String token = "";
    String type = "";
    int usage_count;
    int usage_interval;

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCustomer_payment_method() {
        return customer_payment_method;
    }

    public void setCustomer_payment_method(String customer_payment_method) {
        this.customer_payment_method = customer_payment_method;
    }

    public String getCybersource_token() {
        return cybersource_token;
    }

    public void setCybersource_token(String cybersource_token) {
        this.cybersource_token = cybersource_token;
    }

    public String getExpires_at() {
        return expires_at;
    }

    public void setExpires_at(String expires_at) {
        this.expires_at = expires_at;
    }

    public String getExpiry_month() {
        return expiry_month;
    }

    public void setExpiry_month(String expiry_month) {
        this.expiry_month = expiry_month;
    }

    public String getExpiry_year() {
        return expiry_year;
    }

    public void setExpiry_year(String expiry_year) {
        this.expiry_year = expiry_year;
    }

    public String getHosted_gateway_identifier() {
        return hosted_gateway_identifier;
    }

    public void setHosted_gateway_identifier(String hosted_gateway_identifier) {
        this.hosted_gateway_identifier = hosted_gateway_identifier;
    }

    public String getHosted_gateway_url() {
        return hosted_gateway_url;
    }

    public void setHosted_gateway_url(String hosted_gateway_url) {
        this.hosted_gateway_url = hosted_gateway_url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public boolean isIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(boolean is_deleted) {
        this.is_deleted = is_deleted;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getLast_four() {
        return last_four;
    }

    public void setLast_four(String last_four) {
        this.last_four = last_four;
    }

    public boolean isMatchCondition() {
        return matchCondition;
    }

    public void setMatchCondition(boolean matchCondition) {
        this.matchCondition = matchCondition;
    }

    public int getMax_usage() {
        return max_usage;
    }

    public void setMax_usage(int max_usage) {
        this.max_usage = max_usage;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public int getScheme() {
        return scheme;
    }

    public void setScheme(int scheme) {
        this.scheme = scheme;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSync_id() {
        return sync_id;
    }

    public void setSync_id(String sync_id) {
        this.sync_id = sync_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUsage_count() {
        return usage_count;
    }

    public void setUsage_count(int usage_count) {
        this.usage_count = usage_count;
    }

    public int getUsage_interval() {
        return usage_interval;
    }

    public void setUsage_interval(int usage_interval) {
        this.usage_interval = usage_interval;
    }
}
