/*
 * Builds a POST request to /CloudMsg/Add/ that sends a GcmRequest body, with its result typed as
 * the plain ApiResponse. Unlike the other builders, its body parameter comes first and has a
 * specific type rather than Object.
 */
package com.ralsara.odontos.ws.gcm;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;
import com.selnovia.network.ApiResponse;

import java.util.Map;

public class GcmAccess extends ApiRequest<ApiResponse> {

    public GcmAccess(
            GcmRequest jsonRequest,
            Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener,
            Map<String, String> headers)
    {
        super(
                Request.Method.POST,
                getUrlApiEndpoint("/CloudMsg/Add/"),
                ApiResponse.class,
                jsonRequest,
                listener,
                errorListener,
                headers);
    }
}
