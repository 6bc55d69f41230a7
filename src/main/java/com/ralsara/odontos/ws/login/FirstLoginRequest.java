/*
 * Request body for the first login step. The capitalised field names are the JSON keys the server
 * reads, so renaming them changes the request.
 */
package com.ralsara.odontos.ws.login;

import java.io.Serializable;

/**
 * Body of /api/account/login: an identifier (phone or document) and its secret. Gson writes the
 * fields under their own names, UserName and Password.
 */
public class FirstLoginRequest implements Serializable {
    private String UserName;
    private String Password;

    public FirstLoginRequest(String userName, String password) {
        UserName = userName;
        Password = password;
    }
}
