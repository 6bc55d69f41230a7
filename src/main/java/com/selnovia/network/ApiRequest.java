/*
 * Wraps Volley's JsonRequest so each backend call turns a request object into a JSON body, parses
 * the JSON reply into a given class and turns failures into user-facing messages. Every public
 * constructor funnels into one of two private constructors, which hand the body to JsonRequest and
 * then install a retry policy. On the network thread, parseNetworkResponse builds the typed
 * result, or only checks the status when muteRequest is set. deliverError rewrites failures before
 * they reach the error listener, and subclasses choose the method, path and response class.
 */
package com.selnovia.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.selnovia.util.StringUtils;

import io.realm.RealmObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ApiRequest<T> extends JsonRequest<T> {

    /**
     * URL_APIENDPOINT is computed once from this value when the class loads, so reassigning
     * URL_ENDPOINT later leaves API paths on the old base.
     */
    public static String URL_ENDPOINT = "https://backend.example";
    public static String URL_APIENDPOINT = URL_ENDPOINT + "/api";

    public static String getUrlEndpoint(String uri){
        return URL_ENDPOINT + uri;
    }

    /**
     * Plain concatenation, so uri should start with a slash: "/sincro/get" becomes URL_APIENDPOINT
     * followed directly by that path.
     */
    public static String getUrlApiEndpoint(String uri){
        return URL_APIENDPOINT + uri;
    }

    public static final int CODE_ERROR = 400;
    public static final String STRING_CODE_ERROR = "ERROR";
    /**
     * Read each time a request is built, so changing it affects only requests created afterwards.
     */
    public static int SOCKET_TIMEOUT_MS = 15 * 1000;



    public String CONTENT_TYPE_JSON = String.format("application/json; charset=%s", "utf-8");
    public String CONTENT_TYPE_FORM = String.format("application/x-www-form-urlencoded; charset=%s", "utf-8");
    /**
     * Returned as the body content type; it starts as JSON, and because it is an instance field a
     * single request can be switched to CONTENT_TYPE_FORM.
     */
    public String PROTOCOL_CONTENT_TYPE = CONTENT_TYPE_JSON;

    /**
     * Used only to parse replies; request bodies are built with a plain new Gson(), so this date
     * pattern and exclusion rule do not apply to what is sent.
     */
    Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            // Drops fields declared by RealmObject itself, so Realm's base-class state is ignored,
            // while fields declared by model subclasses are still read.
            return f.getDeclaringClass().equals(RealmObject.class);
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();


    private final Class<T> clazz;
    private final Map<String, String> headers;
    /**
     * When true, parsing only checks for a 2xx status and delivers null instead of a parsed body.
     */
    private boolean muteRequest = false;

    private ApiRequest(int method, Class<T> clazz, String url, String requestBody,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       Map<String, String> headers) {
        super(method, url, requestBody, listener, errorListener);
        this.clazz = clazz;
        this.headers = headers;

        configureRequest();
    }

    private ApiRequest(int method, Class<T> clazz, String url, String requestBody,
                       Response.Listener<T> listener, Response.ErrorListener errorListener,
                       Map<String, String> headers, DefaultRetryPolicy retryPolicy) {
        super(method, url, requestBody, listener, errorListener);
        this.clazz = clazz;
        this.headers = headers;

        // A caller-supplied policy replaces the default entirely, including its timeout and retry
        // count.
        configureRequest(retryPolicy);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        if (muteRequest) {
            //Only return if the request was successful and ignore the body
            if (response.statusCode >= 200 && response.statusCode <= 299) {
                return Response.success(null,
                        HttpHeaderParser.parseCacheHeaders(response));
            }

            //Returning null will let system know delivery of message failed so callback error
            //methods will get called.
            return null;
        }

        try {
            // Decodes the bytes with the charset named in the response headers, so a reply in
            // another charset still yields correct text.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // Gson returns null for an empty body, and that null then reaches the listener as a
            // successful result.
            return Response.success(gson.fromJson(jsonString, clazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Bad encoding or malformed JSON becomes a ParseError with no network response
            // attached, so deliverError passes it on unchanged.
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return super.getParams();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Constructors without a headers argument pass an empty HashMap, so the base-class headers
        // are used only when a caller passes null explicitly.
        if (headers != null) {
            return headers;
        }
        return super.getHeaders();
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public void deliverError(VolleyError error) {
        NetworkResponse errorResponse = error.networkResponse;

        // Connection failures and timeouts become the same localized network message in place of
        // Volley's own error.
        if(error instanceof NetworkError || error instanceof NoConnectionError){
            super.deliverError(new VolleyError(AppContext.getInstance().getResources().getString(R.string.friendly_network_error)));
        } else if (error instanceof TimeoutError){
            super.deliverError(new VolleyError(AppContext.getInstance().getResources().getString(R.string.friendly_network_error)));
        } else if (errorResponse != null && errorResponse.statusCode >= CODE_ERROR) {
            try {
                String errorStringData = new String(errorResponse.data);
                ApiResponse response = new Gson().fromJson(errorStringData, ApiResponse.class);
                if(!StringUtils.isEmpty(response.getError())){
                    // Each rebuilt VolleyError carries only text, so listeners no longer see the
                    // status code or the raw body.
                    super.deliverError(new VolleyError(response.getError()));
                } else if(!StringUtils.isEmpty(response.getMessage())){
                    super.deliverError(new VolleyError(response.getMessage()));
                } else {
                    super.deliverError(new VolleyError(AppContext.getInstance().getResources().getString(R.string.friendly_error)));
                }
            } catch (Exception ex){
                super.deliverError(new VolleyError(AppContext.getInstance().getResources().getString(R.string.friendly_error)));
            }
        } else {
            // Anything else, such as a ParseError or a reply below 400, reaches the listener
            // untouched.
            super.deliverError(error);
        }


    }

    private void configureRequest(DefaultRetryPolicy retryPolicy){
        setRetryPolicy(retryPolicy);
    }

    private void configureRequest(){
        // A 15000 ms timeout with one retry: under the default backoff multiplier of 1, the retry
        // allows 15000 + 15000 × 1 = 30000 ms, so there are at most two attempts.
        DefaultRetryPolicy lnRetryPolicy = new DefaultRetryPolicy(
                SOCKET_TIMEOUT_MS,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        );
        setRetryPolicy(lnRetryPolicy);
    }

    public ApiRequest(int method, String url, Class<T> clazz, Object request,
                      Response.Listener<T> listener, Response.ErrorListener errorListener,
                      Map<String, String> headers) {
        // Object bodies go through Gson, so null fields are omitted and a null request becomes the
        // text null.
        this(method, clazz, url, new Gson().toJson(request), listener, errorListener, headers);
    }

    public ApiRequest(int method, String url, Class<T> clazz, Object request,
                      Response.Listener<T> listener, Response.ErrorListener errorListener,
                      Map<String, String> headers, DefaultRetryPolicy retryPolicy) {
        this(method, clazz, url, new Gson().toJson(request), listener, errorListener, headers, retryPolicy);
    }

    public ApiRequest(int method, String url, Class<T> clazz, String request,
                          Response.Listener<T> listener, Response.ErrorListener errorListener,
                          Map<String, String> headers) {
        // A String body is sent exactly as given, with no JSON conversion.
        this(method, clazz, url, request, listener, errorListener, headers);
    }

    public ApiRequest(int method, String url, Class<T> clazz, Object request,
                      Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, clazz, url, new Gson().toJson(request), listener, errorListener, new HashMap<String, String>());
    }

    public ApiRequest(int method, String url, Class<T> clazz, String request,
                          Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(method, clazz, url, request, listener, errorListener, new HashMap<String, String>());
    }

    public ApiRequest(String url, Class<T> clazz,  Response.Listener<T> listener,
                      Response.ErrorListener errorListener) {
        // Convenience GET forms send an empty string as the body.
        this(Method.GET, url, clazz, "", listener, errorListener);
    }

    public ApiRequest(String url, Class<T> clazz, Response.Listener<T> listener,
                      Response.ErrorListener errorListener, Map<String, String> headers) {
        this(Method.GET, clazz, url, "", listener, errorListener, headers);
    }

    public ApiRequest(int method, String url, Class<T> clazz,
                      Object request,
                      Response.Listener<T> listener, Response.ErrorListener errorListener,
                      Map<String, String> headers, boolean muteRequest) {
        this(method, clazz, url, new Gson().toJson(request), listener, errorListener, headers);
        // Set after the chained constructor returns, which is still before any reply is parsed,
        // because parsing happens only once the request has run.
        this.muteRequest = muteRequest;
    }

    public ApiRequest(int method, String url, Class<T> clazz,
                      Object request,
                      Response.Listener<T> listener, Response.ErrorListener errorListener, boolean muteRequest) {
        this(method, clazz, url, new Gson().toJson(request), listener, errorListener, new HashMap<String, String>());
        this.muteRequest = muteRequest;
    }

    public ApiRequest(int method, String url, Class<T> clazz,
                         String request,
                         Response.Listener<T> listener, Response.ErrorListener errorListener, boolean muteRequest) {
        this(method, clazz, url, request, listener, errorListener, new HashMap<String, String>());
        this.muteRequest = muteRequest;
    }

    /**
     * Hands this request on with the passed in tag, or a random UUID when none is given.
     * @param tag A tag for this request, may be null
     * @return The tag that was used
     */
    public Object queueCall(Object tag) {
        if(tag == null) {
            tag = UUID.randomUUID().toString();
        }

        RequestTracker.track(this, tag);

        return tag;
    }

    @Override
    protected String getParamsEncoding() {
        // Fixes the parameter encoding to UTF-8, matching the charset named in both content-type
        // strings.
        return "utf-8";
    }

}
