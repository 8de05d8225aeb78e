/*
 * Holds one chat message with its text, time and formatted time strings, sender id, name and type,
 * a message type, and two unread flags, all set and read one at a time with no checks.
 */
package com.ixlero.ownsdk.Data;

public class Chat {

    /**
     * Boxed Boolean, like customer_unread, so both stay null until their setters run, unlike the
     * text fields, which start as ""; unboxing either while null throws NullPointerException.
     */
    Boolean agent_unread;
    Boolean customer_unread;
    String message = "";
    /**
     * message_time and message_time_format are filled independently; nothing here formats one from
     * the other.
     */
    String message_time = "";
    String message_time_format = "";
    String sender_id = "";
    String sender_name = "";
    String sender_type = "";
    String type = "";

    public void setAgent_unread(Boolean agent_unread) {
        this.agent_unread = agent_unread;
    }

    public void setCustomer_unread(Boolean customer_unread) {
        this.customer_unread = customer_unread;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_time(String message_time) {
        this.message_time = message_time;
    }

    public String getMessage_time_format() {
        return message_time_format;
    }

    public void setMessage_time_format(String message_time_format) {
        this.message_time_format = message_time_format;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getSender_type() {
        return sender_type;
    }

    public void setSender_type(String sender_type) {
        this.sender_type = sender_type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
