/*
 * Defines the POST request to "/Account/RequestSmsCode" with the caller's body and headers. Its
 * reply is parsed as UpdateAccountResponse, the same type UpdateAccountAccess uses, so both
 * replies share one shape.
 */
package com.ralsara.odontos.ws.account;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class RequestNewSmsAccess extends ApiRequest<UpdateAccountResponse> {
    public static String REQUESTSMS = "/Account/RequestSmsCode";

    public RequestNewSmsAccess(
            Response.Listener<UpdateAccountResponse> handler,
            Response.ErrorListener errorHandler,
            Object requestBody,
            Map<String, String> headers
    ) {
        super(Request.Method.POST,
                getUrlApiEndpoint(REQUESTSMS),
                UpdateAccountResponse.class,
                requestBody,
                handler,
                errorHandler,
                headers);
    }
}
