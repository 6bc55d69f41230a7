/*
 * Builds a POST request to /Account/GetCuotas with its result typed as CuotaResponse, so the
 * success listener receives the Id and the list of Cuota entries. The body, headers and listeners
 * come from the caller.
 */
package com.ralsara.odontos.ws.cuota;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class CuotaAccess extends ApiRequest<CuotaResponse> {

    public static String GETCUOTAS = "/Account/GetCuotas";

    public CuotaAccess(
            Response.Listener<CuotaResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest,
            Map<String, String> headers)
    {
        super(Request.Method.POST, getUrlApiEndpoint(GETCUOTAS), CuotaResponse.class, jsonRequest, listener, errorListener, headers);
    }
}
