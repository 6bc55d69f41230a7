/*
 * Builds a log record from a level, message, optional method name and trace, adding the current
 * username, the fixed platform tag and an app/device summary, then hands it to send. send first
 * broadcasts the record as JSON inside the app, then queues it to the server through LogAppAccess,
 * ignoring the server's reply and errors. Everything reads the shared AppContext instance, and
 * failures inside send and the three getters are caught, so they do not reach the caller of log.
 */
package com.ralsara.odontos.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.ws.log.LogApp;
import com.ralsara.odontos.ws.log.LogAppAccess;
import com.ralsara.odontos.ws.login.AccessData;
import com.selnovia.network.ApiResponse;

public class LogUtil {

    public static String LEVEL_LOG = "LOG";
    public static String LEVEL_ERROR = "ERROR";
    public static String LEVEL_INFO = "INFO";

    private static String PLATFORM = "ANDROID";

    /**
     * The short forms pass "" for the missing method and trace, so records from these overloads
     * carry empty strings there rather than null.
     */
    public static void log(String level, String message) {
        log(level, message, "", "");
    }

    public static void log(String level, String message, String method) {
        log(level, message, method, "");
    }

    public static void log(String level, String message, String method, String trace) {
        // The summary reads "Android Version: <sdk> / App Version: <name>-> Model:<model>", or
        // begins with "Version: --" when the package lookup fails.
        String deviceInfo = appVersion() + "-> " + deviceModel();
        LogApp logapp = new LogApp(currentUser(), PLATFORM, level, message, method, trace, deviceInfo);
        send(logapp);
    }

    private static void send(LogApp newlog) {
        try {

            // The local broadcast runs before the network call, so a listener sees the record even
            // if queueing it fails afterwards.
            broadcast(newlog);

            Response.Listener<ApiResponse> handler = new Response.Listener<ApiResponse>() {
                @Override
                public void onResponse(ApiResponse apiResponse) {
                    handleResponse(apiResponse);
                }

                public void handleResponse(ApiResponse apiResponse) {
                }
            };

            Response.ErrorListener errorHandler = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            };

            LogAppAccess logAppAccess =
                    new LogAppAccess(handler, errorHandler, newlog);
            // Both listeners are empty and the surrounding catch drops any exception, so a failed
            // upload is lost silently instead of reaching the caller.
            logAppAccess.queueCall(AppContext.getInstance());

        } catch (Exception ex) {

        }

    }

    /**
     * Receivers registered on LocalBroadcastManager for the "ShowLogBroadcast" action get the
     * record as JSON in the "log" extra.
     */
    private static void broadcast(LogApp newlog) {
        Gson gson = new Gson();
        String json = gson.toJson(newlog);
        Intent intent = new Intent("ShowLogBroadcast");
        intent.putExtra("log", json);
        LocalBroadcastManager.getInstance(AppContext.getInstance()).sendBroadcast(intent);
    }

    //region getters de log;
    public static String appVersion() {
        String versionName = "";
        try {
            PackageInfo pInfo = AppContext.getInstance().getPackageManager().getPackageInfo(AppContext.getInstance().getPackageName(), 0);
            versionName = pInfo.versionName;
            int firmwareVersion = Build.VERSION.SDK_INT;
            return "Android Version: " + firmwareVersion + " / App Version: " + versionName;
        } catch (Exception ex) {
            return "Version: --";
        }
    }

    /**
     * Returns the stored username, or "Usuario: --" when no access data is stored or loading it
     * throws.
     */
    public static String currentUser() {
        try {
            AccessData userInfo = SessionUtil.getAccessData();
            if (userInfo != null) {
                return userInfo.getUsuario();
            } else {
                return "Usuario: --";
            }
        } catch (Exception ex) {
            return "Usuario: --";
        }
    }

    public static String deviceModel() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // Avoids repeating the maker: with manufacturer "Maker", model "Maker 5" gives
            // "Model:Maker 5", and model "5" gives the same "Model:Maker 5".
            if (model.startsWith(manufacturer)) {
                return "Model:" + model;
            } else {
                return "Model:" + manufacturer + " " + model;
            }
        } catch (Exception ex) {
            return "Model : --";
        }
    }
    //endregion


}
