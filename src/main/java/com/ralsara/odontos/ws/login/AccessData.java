/*
 * Keeps a user and password pair that can be written to and read from the store, and builds the
 * Authorization header from the stored OAuth reply rather than from this pair. Gson writes the
 * fields under the keys usuario and password. AccountRulesTest writes that exact JSON into
 * ACCESS_DATA to drive a token renewal.
 */
package com.ralsara.odontos.ws.login;

import com.ralsara.odontos.util.SessionUtil;

import java.io.Serializable;

/**
 * Credentials stored as "ACCESS_DATA". The second constructor argument is what /token receives
 * as the OAuth password: the typed password after a registration, the Token of
 * /api/account/login after a first login. The access token itself is not kept here: it comes
 * from the /token reply, stored as "CURRENT_USER".
 */
public class AccessData implements Serializable {
    /**
     * Gson uses this name as the JSON key, so renaming the field breaks credentials that are
     * already stored.
     */
    private String usuario;
    private String password;

    public AccessData(String usuario, String password) {
        this.usuario = usuario;
        this.password = password;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The Authorization header value, e.g. "bearer xyz", built from the stored /token reply.
     */
    public String getTokenRequest() {
        LoginResponse login = SessionUtil.getCurrentLogin();
        // The type and the token are joined by one space, so a stored type "bearer" with token
        // "abc" gives "bearer abc".
        return login.getTokenType() + " " + login.getAccessToken();
    }
}
