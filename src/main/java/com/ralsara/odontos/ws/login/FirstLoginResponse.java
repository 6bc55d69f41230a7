/*
 * Maps the first-login reply onto two strings and keeps the inherited Error and Message. A caller
 * can therefore check getError before using User and Token.
 */
package com.ralsara.odontos.ws.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnovia.network.ApiResponse;

/**
 * Reply of /api/account/login. User and Token are what /token then receives as the OAuth
 * username and password (see AccessData).
 */
public class FirstLoginResponse extends ApiResponse {

    @SerializedName("User")
    @Expose
    private String user;

    @SerializedName("Token")
    @Expose
    private String token;

    public String getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
