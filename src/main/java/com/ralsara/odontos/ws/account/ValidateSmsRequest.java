/*
 * Holds the single Code string for the SMS validation body.
 */
package com.ralsara.odontos.ws.account;

import java.io.Serializable;

public class ValidateSmsRequest implements Serializable {

    private String Code;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }
}
