/*
 * Holds one conversation summary: ids, contact details, subject, status, last message, created and
 * closed times, and two unread flags. All fields are independent, so changing status does not set
 * closed_timestamp, and changing last_message touches neither unread flag. The caller keeps them
 * consistent. Strings start empty and both flags start false.
 */
package com.ixlero.ownsdk.Data;

public class InboxUser {

    /**
     * agent_unread and customer_unread are separate booleans, so both can be true at once; each
     * starts false.
     */
    boolean agent_unread;
    /**
     * Each timestamp has a matching *_message_format string stored beside it. Neither is derived
     * from the other, so a caller that updates one must also update its partner.
     */
    String closed_message_format = "";
    String closed_timestamp = "";
    /**
     * conversation_document_id is separate from id; both are opaque strings returned exactly as
     * set.
     */
    String conversation_document_id = "";
    String created_message_format = "";
    String created_timestamp = "";
    String customer_id = "";
    boolean customer_unread;
    /**
     * email and phone are stored without any format check.
     */
    String email = "";
    String id = "";
    String last_message = "";
    String last_message_format = "";
    String name = "";
    String phone = "";
    /**
     * status is free text, and no fixed set of values is enforced here.
     */
    String status = "";
    String subject = "";
    String ticket_name = "";

    public void setAgent_unread(boolean agent_unread) {
        this.agent_unread = agent_unread;
    }

    public String getClosed_message_format() {
        return closed_message_format;
    }

    public void setClosed_message_format(String closed_message_format) {
        this.closed_message_format = closed_message_format;
    }

    public void setClosed_timestamp(String closed_timestamp) {
        this.closed_timestamp = closed_timestamp;
    }

    public String getConversation_document_id() {
        return conversation_document_id;
    }

    public void setConversation_document_id(String conversation_document_id) {
        this.conversation_document_id = conversation_document_id;
    }

    public void setCreated_message_format(String created_message_format) {
        this.created_message_format = created_message_format;
    }

    public void setCreated_timestamp(String created_timestamp) {
        this.created_timestamp = created_timestamp;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public boolean isCustomer_unread() {
        return customer_unread;
    }

    public void setCustomer_unread(boolean customer_unread) {
        this.customer_unread = customer_unread;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLast_message(String last_message) {
        this.last_message = last_message;
    }

    public String getLast_message_format() {
        return last_message_format;
    }

    public void setLast_message_format(String last_message_format) {
        this.last_message_format = last_message_format;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTicket_name() {
        return ticket_name;
    }

    public void setTicket_name(String ticket_name) {
        this.ticket_name = ticket_name;
    }
}
