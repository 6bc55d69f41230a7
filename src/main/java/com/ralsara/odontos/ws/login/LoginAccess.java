/*
 * Builds a POST request to the /token path through getUrlEndpoint, not getUrlApiEndpoint, with its
 * result typed as LoginResponse. The caller's body, headers and listeners are handed to ApiRequest
 * unchanged.
 */
package com.ralsara.odontos.ws.login;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class LoginAccess extends ApiRequest<LoginResponse> {

    public LoginAccess(
            Response.Listener<LoginResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest,
            Map<String, String> headers)
    {
        super(
                Request.Method.POST,
                getUrlEndpoint("/token"),
                LoginResponse.class,
                jsonRequest,
                listener,
                errorListener,
                headers);
    }
}
