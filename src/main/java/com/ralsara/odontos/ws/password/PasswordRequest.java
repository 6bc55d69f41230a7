/*
 * Holds one mail value; Gson sends it under the capitalized key Mail and omits it while null.
 */
package com.ralsara.odontos.ws.password;

import java.io.Serializable;

public class PasswordRequest implements Serializable {
    private String Mail;

    public String getMail() {
        return Mail;
    }

    public void setMail(String mail) {
        Mail = mail;
    }
}
