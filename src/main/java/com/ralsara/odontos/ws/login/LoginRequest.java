/*
 * Collects password-grant login fields into a map: grant_type is fixed to password, and username
 * and password come from the constructor.
 */
package com.ralsara.odontos.ws.login;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

public class LoginRequest implements Serializable {

    private Map<String, String> mParams = new TreeMap<>();

    public LoginRequest(String email, String password) {

        mParams.put("grant_type", "password");
        mParams.put("username", email);
        mParams.put("password", password);
    }

    /**
     * Returns the live map, so changes made by the caller alter this request.
     */
    public Map<String, String> getmParams() {
        return mParams;
    }

}
