/*
 * Defines the POST request to "/Account/GenerateDiscount". It passes the caller's body object and
 * headers to ApiRequest, parses the reply as GenerateDiscountResponse, and writes the full URL to
 * the debug log under the tag "peticio".
 */
package com.ralsara.odontos.ws.account;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class GenerateDiscountAccess extends ApiRequest<GenerateDiscountResponse> {
        /**
         * Read when each request is built, so reassigning this public field changes the path of
         * later requests.
         */
        public static String GENERATEDISCOUNT = "/Account/GenerateDiscount";

        public GenerateDiscountAccess(
                Response.Listener<GenerateDiscountResponse> handler,
                Response.ErrorListener errorHandler,
                Object request,
                Map<String, String> headers
        ) {
            super(Request.Method.POST,
                    getUrlApiEndpoint(GENERATEDISCOUNT),
                    GenerateDiscountResponse.class,
                    request,
                    handler,
                    errorHandler,
                    headers);
            Log.d("peticio", getUrlApiEndpoint(GENERATEDISCOUNT));
        }
    }
