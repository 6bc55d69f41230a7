/*
 * Builds a POST request to the /Account/ValidateSms path with its result typed as
 * ValidateSmsResponse. The caller supplies the body object, the extra headers and both Volley
 * listeners.
 */
package com.ralsara.odontos.ws.account;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class ValidateSmsAccess extends ApiRequest<ValidateSmsResponse> {

    public static String VALIDATESMS = "/Account/ValidateSms";

    public ValidateSmsAccess(Response.Listener<ValidateSmsResponse> listener, Response.ErrorListener errorListener,
                             Object jsonRequest, Map<String, String> headers)
    {
        super(Request.Method.POST, getUrlApiEndpoint(VALIDATESMS), ValidateSmsResponse.class, jsonRequest, listener, errorListener, headers);
    }
}
