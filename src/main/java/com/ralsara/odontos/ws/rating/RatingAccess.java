/*
 * Defines a POST to the complete-rating path, sending the given request object as JSON with the
 * given headers and parsing the reply into a RatingResponse.
 */
package com.ralsara.odontos.ws.rating;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class RatingAccess extends ApiRequest<RatingResponse> {
    public static String COMPLETERATING = "/Account/CompleteRating";

    public RatingAccess(Response.Listener<RatingResponse> listener, Response.ErrorListener errorListener, Object request, Map<String, String> headers) {
        super(Request.Method.POST, ApiRequest.getUrlApiEndpoint(COMPLETERATING), RatingResponse.class, request, listener, errorListener, headers);
    }
}
