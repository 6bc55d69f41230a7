/*
 * Carries a contact message made of an integer ContactType code, the Message text and an AppAccess
 * string, each with a plain getter and setter.
 */
package com.ralsara.odontos.ws.contact;

import java.io.Serializable;

public class ContactRequest implements Serializable {

    /**
     * Being an int, this is 0 until a setter is called.
     */
    private int ContactType;
    private String Message;
    private String AppAccess;

    public int getContactType() {
        return ContactType;
    }

    public void setContactType(int contactType) {
        ContactType = contactType;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getAppAccess() {
        return AppAccess;
    }

    public void setAppAccess(String appAccess) {
        AppAccess = appAccess;
    }
}
