/*
 * Gson target for the token endpoint reply. The keys that start with a dot need SerializedName
 * because they cannot be Java field names. The class does not extend ApiResponse, so an OAuth
 * error body read into it keeps no error text.
 */
package com.ralsara.odontos.ws.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OAuth reply of POST /token, stored as "CURRENT_USER". A guest is stored as an instance with
 * anonymous set and no token. The dates look like "Tue, 15 Dec 2026 23:52:05 GMT".
 */
public class LoginResponse {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    /**
     * Lifetime of the token in seconds.
     */
    @SerializedName("expires_in")
    @Expose
    private long expiresIn;

    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName(".issued")
    @Expose
    private String issued;

    @SerializedName(".expires")
    @Expose
    private String expires;

    /**
     * A stored {"anonymous":true} makes SessionUtil.validateSession take the guest path and
     * request no token, as validateSessionBranches shows.
     */
    @SerializedName("anonymous")
    @Expose
    private boolean anonymous;

    /**
     * Gson needs this no-argument constructor, and so does building a guest login locally.
     */
    public LoginResponse() {
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public void setAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    /**
     * Returned as raw text. When it is absent, validateSession asks for a new token with the
     * stored credentials instead of using the old one.
     */
    public String getExpires() {
        return expires;
    }
}
