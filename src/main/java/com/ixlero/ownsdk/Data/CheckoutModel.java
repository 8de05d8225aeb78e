/*
 * Gathers the details a checkout needs: buyer email, first and last name, phone, a list of
 * LineItem entries and a shipping address.
 */
package com.ixlero.ownsdk.Data;

import com.ixlero.ownsdk.LineItem;
import java.util.ArrayList;

public class CheckoutModel {

    String email = "";
    String first_name = "";
    String last_name = "";
    /**
     * Created empty with the object and lacking a setter, so line items are added to the list
     * returned by getLineItemArrayList, which is this same list.
     */
    ArrayList<LineItem> lineItemArrayList = new ArrayList<>();
    String phone = "";
    /**
     * Unlike the text fields, this starts null and stays null until setShippingAddress is called.
     */
    AddressData shippingAddress;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public ArrayList<LineItem> getLineItemArrayList() {
        return lineItemArrayList;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public AddressData getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(AddressData shippingAddress) {
        this.shippingAddress = shippingAddress;
    }
}
