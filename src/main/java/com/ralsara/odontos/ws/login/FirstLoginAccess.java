/*
 * Builds a POST request to /account/login through getUrlApiEndpoint, with its result typed as
 * FirstLoginResponse, and passes on the caller's body, headers and listeners. LoginAccess instead
 * posts to /token through getUrlEndpoint.
 */
package com.ralsara.odontos.ws.login;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class FirstLoginAccess extends ApiRequest<FirstLoginResponse> {

    public FirstLoginAccess(
            Response.Listener<FirstLoginResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest,
            Map<String, String> headers)
    {
        super(
                Request.Method.POST,
                getUrlApiEndpoint("/account/login"),
                FirstLoginResponse.class,
                jsonRequest,
                listener,
                errorListener,
                headers);
    }
}
