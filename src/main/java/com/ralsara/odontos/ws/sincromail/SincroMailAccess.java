/*
 * Defines a POST to the update-email path, sending the given request object as JSON with the given
 * headers and parsing the reply into a SincroMailResponse.
 */
package com.ralsara.odontos.ws.sincromail;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class SincroMailAccess extends ApiRequest<SincroMailResponse> {
    public static String UPDATE = "/Account/UpdateEmail";

    public SincroMailAccess(Response.Listener<SincroMailResponse> listener, Response.ErrorListener errorListener, Object request, Map<String, String> headers) {
        super(Request.Method.POST, ApiRequest.getUrlApiEndpoint(UPDATE), SincroMailResponse.class, request, listener, errorListener, headers);
    }
}
