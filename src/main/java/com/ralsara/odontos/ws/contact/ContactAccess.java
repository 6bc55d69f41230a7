/*
 * Builds a POST request to the /Contact path with its result typed as ContactResponse. The body
 * object, extra headers and success and error listeners all come from the caller and are passed on
 * unchanged.
 */
package com.ralsara.odontos.ws.contact;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class ContactAccess extends ApiRequest<ContactResponse> {

    public static String CONTACT = "/Contact";

    public ContactAccess(
            Response.Listener<ContactResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest,
            Map<String, String> headers)
    {
        super(Request.Method.POST, getUrlApiEndpoint(CONTACT), ContactResponse.class, jsonRequest, listener, errorListener, headers);
    }
}
