/*
 * Cycles through the ads on the main thread with one Handler and one self-reposting Runnable.
 * start keeps the owning context and the handler in static fields shared by every caller, so all
 * callers control the same single rotation.
 */
package com.ralsara.odontos.util;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.entity.Ads;

import java.util.List;

/**
 * Rotates the bottom ad: each ad of AppContext.ads in turn becomes adsImageUrl, is announced
 * with the given intent ("adsMessage", extra "urlAds") as a local broadcast, and stays for its
 * seconds. The list is filled by the sync, so while it is empty it is looked at again later.
 */
public class AdsServiceV2 {

    /**
     * Wait in milliseconds before looking at the ad list again while it is empty.
     */
    private static final long EMPTY_RETRY_MS = 5000;

    /**
     * Context of the running rotation, compared by identity to ignore repeated starts.
     */
    private static Context owner;
    private static Handler handler;

    public static void start(final Context context, final Intent intent) {
        // Only one rotation runs at a time: a start for the same context keeps the running one,
        // a start for another context (a new application instance) replaces it.
        if (context == owner) {
            return;
        }
        if (handler != null) {
            // Drops every pending run of the old rotation, so two loops never run at once.
            handler.removeCallbacksAndMessages(null);
        }
        owner = context;
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            // Index of the next ad, kept inside the Runnable so it survives from one post to the
            // next.
            private int next = 0;

            @Override
            public void run() {
                List<Ads> ads = AppContext.getInstance().ads;
                if (ads.isEmpty()) {
                    handler.postDelayed(this, EMPTY_RETRY_MS);
                    return;
                }
                // Wraps around, and also recovers when the list shrank since the last run: with 3
                // ads and next at 3, ads[0] is shown.
                if (next >= ads.size()) {
                    next = 0;
                }
                Ads ad = ads.get(next++);
                AppContext.getInstance().adsImageUrl = ad.getImageUrl();
                intent.putExtra("urlAds", ad.getImageUrl());
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                // A 7-second ad schedules the next run after 7000 ms.
                handler.postDelayed(this, ad.getSeconds() * 1000L);
            }
        });
    }
}
