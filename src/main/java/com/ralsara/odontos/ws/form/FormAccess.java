/*
 * Builds a POST request to the /Form path with its result typed as FormResponse. The body object,
 * extra headers and success and error listeners are passed straight to ApiRequest.
 */
package com.ralsara.odontos.ws.form;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class FormAccess extends ApiRequest<FormResponse> {

    public static String FORM = "/Form";

    public FormAccess(
            Response.Listener<FormResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest,
            Map<String, String> headers)
    {
        super(Request.Method.POST, getUrlApiEndpoint(FORM), FormResponse.class, jsonRequest, listener, errorListener, headers);
    }
}
