/*
 * Keeps the signed-in state in ObjectStore, with "ACCESS_DATA" holding the user's credentials and
 * "CURRENT_USER" the token response. validateSession checks the stored token's expiry. When the
 * token has expired, requestToken posts the stored username and password to the "/token" endpoint
 * and saves the new response before running the success callback. Load failures are logged through
 * LogUtil and turned into null.
 */
package com.ralsara.odontos.util;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.ws.login.AccessData;
import com.ralsara.odontos.ws.login.LoginResponse;
import com.selnovia.network.ApiRequest;
import com.selnovia.network.RequestTracker;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.ObjectStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SessionUtil {

    public static String appName() {
        return AppContext.getInstance().getString(R.string.app_name);
    }

    /**
     * Every "~" is replaced by the API endpoint, so "~/img/a.png" becomes the endpoint followed by
     * "/img/a.png"; null passes through as null.
     */
    public static String resolveUrl(String url){
        return url == null ? null : url.replace("~", ApiRequest.URL_ENDPOINT);
    }

    public static LoginResponse getCurrentLogin(){
        try {
            LoginResponse login = ObjectStore.load("CURRENT_USER", LoginResponse.class, true);
            if (login != null) {
                return login;
            } else {
                return null;
            }
        } catch (Exception ex) {
            LogUtil.log(LogUtil.LEVEL_ERROR, ex.getMessage(), "getCurrentLogin");
            return null;
        }
    }

    public static AccessData getAccessData() {
        try {
            AccessData accessData = ObjectStore.load("ACCESS_DATA", AccessData.class, true);
            if (accessData != null) {
                return accessData;
            } else {
                return null;
            }
        } catch (Exception ex) {
            LogUtil.log(LogUtil.LEVEL_ERROR, ex.getMessage(), "getAccessData");
            return null;
        }

    }

    public static void requestToken(){
        requestToken(null, null);
    }

    /**
     * With no stored login, neither callback runs. A token is valid when the login is anonymous or
     * its Expires text, parsed with the pattern below in the US locale, lies after the current
     * time. A parse failure or a null Expires counts as expired. An expired token leads to
     * requestToken with the same callbacks, so onValid then runs only after a new token is saved.
     */
    public static void validateSession(ActionCallback onValid, ActionCallback onExpired) {
        LoginResponse login = getCurrentLogin();
        if (login == null) {
            return;
        }
        boolean valid;
        try {
            valid = login.isAnonymous() || new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US).parse(login.getExpires()).after(new Date());
        } catch (Exception ex) {
            valid = false;
        }
        if (!valid) {
            requestToken(onValid, onExpired);
        } else if (onValid != null) {
            // Exceptions from a callback here and in requestToken are printed and not rethrown.
            try {onValid.execute();} catch (Exception ex){ex.printStackTrace();}
        }
    }

    public static void requestToken(final ActionCallback successCallback, final ActionCallback errorCallback) {
        // Credentials are read once, when the request is built, and getParams uses this copy when
        // Volley sends the body.
        final AccessData accessData = getAccessData();
        StringRequest tokenRequest = new StringRequest(Request.Method.POST, ApiRequest.URL_ENDPOINT + "/token", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handleResponse(response);
            }

            public void handleResponse(String response) {
                // the response carries the access token, so it is not logged
                Log.d("", "onResponse");
                // The whole JSON reply replaces the stored "CURRENT_USER", which is what
                // validateSession reads on its next check.
                LoginResponse login = new Gson().fromJson(response, LoginResponse.class);
                ObjectStore.save("CURRENT_USER", login, true);
                if (successCallback != null) {
                    try {successCallback.execute();} catch (Exception ex){ex.printStackTrace();}
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                 Log.d("volley", "Error: " + error.getMessage());
                VolleyLog.d("volley", "Error: " + error.getMessage());
                error.printStackTrace();
                // Without a network response, as when no reply arrives, neither callback runs.
                // Only an HTTP 400 runs errorCallback; any other status runs no callback either.
                if (error.networkResponse == null) {
                    return;
                }
                int statusCode = error.networkResponse.statusCode;
                if (statusCode == 400) {
                    if (errorCallback != null) {
                        try {errorCallback.execute();} catch (Exception ex){ex.printStackTrace();}
                    }
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", accessData.getUsuario());
                params.put("password", accessData.getPassword());
                params.put("grant_type","password");
                return params;
            }

            @Override
            public String getBodyContentType()
            {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        };
        // Queued on the app's one Volley queue.
        RequestTracker.track(tokenRequest, AppContext.getInstance());
    }


}
