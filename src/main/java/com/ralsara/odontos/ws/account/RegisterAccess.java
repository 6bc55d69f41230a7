/*
 * Defines a POST request whose path the caller chooses, such as REGISTER or UPDATE, so one class
 * serves both. It passes the body object and headers to ApiRequest, parses the reply as
 * RegisterResponse, and logs the URL under "peticio".
 */
package com.ralsara.odontos.ws.account;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class RegisterAccess extends ApiRequest<RegisterResponse> {
    public static String REGISTER = "/Account/Register";
    public static String UPDATE = "/Account/Update";

    public RegisterAccess(
            Response.Listener<RegisterResponse> handler,
            Response.ErrorListener errorHandler,
            Object requestBody,
            Map<String, String> headers,
            String endPoint
    ) {
        super(Request.Method.POST,
                getUrlApiEndpoint(endPoint),
                RegisterResponse.class,
                requestBody,
                handler,
                errorHandler,
                headers);
        Log.d("peticio", getUrlApiEndpoint(endPoint));
    }
}
