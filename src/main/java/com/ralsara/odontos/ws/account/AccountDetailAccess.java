/*
 * Defines the GET request for "/Account/GetUserInfoV2" under the API endpoint, passing an empty
 * string as the body argument along with the caller's headers; the reply is parsed as
 * AccountDetailResponse.
 */
package com.ralsara.odontos.ws.account;

import com.android.volley.Request;
import com.android.volley.Response;
import com.selnovia.network.ApiRequest;

import java.util.Map;

public class AccountDetailAccess extends ApiRequest<AccountDetailResponse> {

	public AccountDetailAccess(
			Response.Listener<AccountDetailResponse> handler,
			Response.ErrorListener errorHandler,
            Map<String,String> headers
        ) {
		super(
                Request.Method.GET,
                ApiRequest.getUrlApiEndpoint("/Account/GetUserInfoV2"),
				AccountDetailResponse.class,
				"",
				handler,
				errorHandler,
				headers);
	}
}
