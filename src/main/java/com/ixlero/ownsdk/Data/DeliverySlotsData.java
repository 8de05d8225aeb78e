/*
 * Stores one slot as an id, label, start and end times, a date_based string and a selected flag,
 * with plain accessors and no logic.
 */
package com.ixlero.ownsdk.Data;

public class DeliverySlotsData {

    String date_based = "";
    String id = "";
    /**
     * selected starts false and affects only this instance.
     */
    boolean selected;
    String slot_label = "";
    /**
     * time_start and time_end are kept as text and never compared here, so an end earlier than the
     * start is stored as given.
     */
    String time_end = "";
    String time_start = "";

    public String getDate_based() {
        return date_based;
    }

    public void setDate_based(String date_based) {
        this.date_based = date_based;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSlot_label() {
        return slot_label;
    }

    public void setSlot_label(String slot_label) {
        this.slot_label = slot_label;
    }

    public String getTime_end() {
        return time_end;
    }

    public void setTime_end(String time_end) {
        this.time_end = time_end;
    }

    public String getTime_start() {
        return time_start;
    }

    public void setTime_start(String time_start) {
        this.time_start = time_start;
    }
}
