/*
 * Base of the reply types. Gson fills each field from either of two JSON keys, so the same class
 * reads the app's API replies and OAuth error replies.
 */
package com.selnovia.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of the server replies: an error text (an OAuth error reply names it
 * "error_description") and a message.
 */
public class ApiResponse {

    @SerializedName(value = "Error", alternate = {"error_description"})
    @Expose
    private String error;

    /**
     * Gson matches keys by exact case, so both spellings must be listed.
     */
    @SerializedName(value = "Message", alternate = {"message"})
    @Expose
    private String message;

    public String getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
