/*
 * Holds a device token and an integer platform code, used as the body of the /CloudMsg/Add/ call.
 */
package com.ralsara.odontos.ws.gcm;

import java.io.Serializable;

public class GcmRequest implements Serializable {

    private String Token;
    /**
     * Defaults to 0 when never set.
     */
    private int Platform;

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }
}
