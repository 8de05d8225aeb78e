/*
 * Describes one selectable delivery day: its date strings, a name, the time slots offered on that
 * day and whether it has been picked. The text fields start as "", the slot list starts as an
 * empty ArrayList and selected starts false.
 */
package com.ixlero.ownsdk.Data;

import java.util.ArrayList;

public class ScheduleDeliveryData {

    String date = "";
    String date_based = "";
    String deliveryDate = "";
    /**
     * The list is public and the getter returns it by reference, so slots added through either one
     * go into this same list until the setter replaces it.
     */
    public ArrayList<DeliverySlotsData> deliverySlotsDataArrayList = new ArrayList<>();
    String name = "";
    boolean selected;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate_based() {
        return date_based;
    }

    public void setDate_based(String date_based) {
        this.date_based = date_based;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public ArrayList<DeliverySlotsData> getDeliverySlotsDataArrayList() {
        return deliverySlotsDataArrayList;
    }

    public void setDeliverySlotsDataArrayList(ArrayList<DeliverySlotsData> deliverySlotsDataArrayList) {
        this.deliverySlotsDataArrayList = deliverySlotsDataArrayList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
