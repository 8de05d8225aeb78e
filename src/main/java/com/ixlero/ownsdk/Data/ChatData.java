/*
 * Holds contact and topic details for a chat: email, id, name, number and subject, all strings
 * that start as "" and are stored exactly as given, with no format check on the email or number.
 */
package com.ixlero.ownsdk.Data;

public class ChatData {

    String email = "";
    String id = "";
    String name = "";
    String number = "";
    String subject = "";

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
