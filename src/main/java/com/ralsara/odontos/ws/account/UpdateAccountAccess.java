/*
 * Defines the POST request to "/Account/Update", the same path as RegisterAccess.UPDATE. It sends
 * the caller's body object and headers and parses the reply as UpdateAccountResponse rather than
 * RegisterResponse.
 */
package com.ralsara.odontos.ws.account;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class UpdateAccountAccess extends ApiRequest<UpdateAccountResponse> {
        public static String UPDATE = "/Account/Update";

        public UpdateAccountAccess(
                Response.Listener<UpdateAccountResponse> handler,
                Response.ErrorListener errorHandler,
                Object request,
                Map<String, String> headers
        ) {
            super(Request.Method.POST,
                    getUrlApiEndpoint(UPDATE),
                    UpdateAccountResponse.class,
                    request,
                    handler,
                    errorHandler,
                    headers);
        }
    }
