/*
 * Holds a city, a price and a free_delivery value as strings that start empty. price is text, so
 * no numeric format is enforced here.
 */
package com.ixlero.ownsdk.Data;

public class DeliveryCity {

    String city = "";
    String free_delivery = "";
    String price = "";

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFree_delivery() {
        return free_delivery;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
