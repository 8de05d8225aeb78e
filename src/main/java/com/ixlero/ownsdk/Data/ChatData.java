package com.ixlero.ownsdk.Data;

public class ChatData {

    String email = "";
    String id = "";
    String name = "";
    String number = "";
    String subject = "";

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
