/*
 * Builds a POST request to the /Payment path and reuses CuotaResponse as its result type. Unlike
 * the other access classes here, it also passes a caller-supplied DefaultRetryPolicy to the base
 * constructor, along with the body, headers and listeners.
 */
package com.ralsara.odontos.ws.cuota;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class GeneraPagoAccess extends ApiRequest<CuotaResponse> {

    public static String PAYMENT = "/Payment";

    public GeneraPagoAccess(
            Response.Listener<CuotaResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest,
            Map<String, String> headers,
            DefaultRetryPolicy retryPolicy)
    {
        super(Request.Method.POST, getUrlApiEndpoint(PAYMENT), CuotaResponse.class, jsonRequest, listener, errorListener, headers, retryPolicy);
    }
}
