/*
 * Defines a POST to the points path, sending the given request object as JSON with the given
 * headers and parsing the reply into a PointResponse.
 */
package com.ralsara.odontos.ws.points;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class PointAccess extends ApiRequest<PointResponse> {
    public static String GETPOINTS = "/Account/GetPoints";

    public PointAccess(Response.Listener<PointResponse> listener, Response.ErrorListener errorListener, Object request, Map<String, String> headers) {
        super(Request.Method.POST, ApiRequest.getUrlApiEndpoint(GETPOINTS), PointResponse.class, request, listener, errorListener, headers);
    }
}
