/*
 * Builds a POST request to /api/applog through getUrlEndpoint rather than getUrlApiEndpoint, with
 * its result typed as the plain ApiResponse. It takes the caller's body and both listeners but no
 * headers argument.
 */
package com.ralsara.odontos.ws.log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;
import com.selnovia.network.ApiResponse;

public class LogAppAccess extends ApiRequest<ApiResponse> {

    public LogAppAccess(
            Response.Listener<ApiResponse> listener,
            Response.ErrorListener errorListener,
            Object jsonRequest)
    {
        super(
                Request.Method.POST,
                getUrlEndpoint("/api/applog"),
                ApiResponse.class,
                jsonRequest,
                listener,
                errorListener);
    }
}
