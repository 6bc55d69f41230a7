/*
 * Holds one email value; Gson sends it under the key Email and omits it while null.
 */
package com.ralsara.odontos.ws.sincromail;

import java.io.Serializable;

public class SincroMailRequest implements Serializable {
    private String Email;

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }
}
