/*
 * Defines the password-recovery call: a POST whose body is the given request object as JSON, with
 * the given headers, answered by a parsed PasswordResponse.
 */
package com.ralsara.odontos.ws.password;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class PasswordAccess extends ApiRequest<PasswordResponse> {
    public PasswordAccess(Response.Listener<PasswordResponse> listener, Response.ErrorListener errorListener, Object request, Map<String, String> headers) {
        super(Request.Method.POST, ApiRequest.getUrlApiEndpoint("/Account/RecoverPassword"), PasswordResponse.class, request, listener, errorListener, headers);
    }
}
