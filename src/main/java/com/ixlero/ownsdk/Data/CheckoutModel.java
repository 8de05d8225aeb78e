package com.ixlero.ownsdk.Data;

public class CheckoutModel {

    String email = "";
    String first_name = "";
    String last_name = "";
    String phone = "";
    String shippingAddress = "";

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }
}
