/*
 * Builds GET requests to the sync path, with or without a lastUpdate query value; both send an
 * empty body and an empty header map.
 */
package com.ralsara.odontos.ws.sincro;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

public class SincroAccess extends ApiRequest<SincroResponse> {

    public SincroAccess( Response.Listener<SincroResponse> listener,Response.ErrorListener errorListener) {
        // Passing the String "" selects the String-body constructor, so no JSON conversion takes
        // place.
        super(Request.Method.GET, ApiRequest.getUrlApiEndpoint("/sincro/get"), SincroResponse.class, "", listener, errorListener);
    }
    public SincroAccess( Response.Listener<SincroResponse> listener,Response.ErrorListener errorListener, String lastUpdate) {
        super(Request.Method.GET, ApiRequest.getUrlApiEndpoint("/sincro/get?lastUpdate=" + lastUpdate), SincroResponse.class, "", listener, errorListener);
    }
}
