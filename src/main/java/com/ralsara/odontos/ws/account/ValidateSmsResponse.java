/*
 * Adds one sms_token string field to the shared ApiResponse base for the SMS validation call.
 */
package com.ralsara.odontos.ws.account;

import com.selnovia.network.ApiResponse;

public class ValidateSmsResponse extends ApiResponse {

    private String sms_token;

    public String getSms_token() {
        return sms_token;
    }

    public void setSms_token(String sms_token) {
        this.sms_token = sms_token;
    }
}
