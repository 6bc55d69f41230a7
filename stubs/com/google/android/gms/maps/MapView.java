/*
 * Plain stand-in for Google Play services Maps for the JVM host: the map view of a layout. It holds a
 * RelativeLayout with the camera header (id 1), the scrolling marker rows and the my-location
 * control (id 2, top right, hidden until enabled), and hands its GoogleMap out on the main looper.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MapView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE3EFD9);
        RelativeLayout surface = new RelativeLayout(context);
        TextView camera = new TextView(context);
        camera.setId(1);
        camera.setPadding(16, 16, 16, 16);
        surface.addView(camera, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollParams.addRule(RelativeLayout.BELOW, 1);
        surface.addView(scroll, scrollParams);
        TextView myLocation = new TextView(context);
        myLocation.setId(2);
        myLocation.setText("Mi ubicación");
        myLocation.setBackgroundColor(0xFF1A73E8);
        myLocation.setTextColor(0xFFFFFFFF);
        myLocation.setPadding(16, 16, 16, 16);
        myLocation.setVisibility(GONE);
        RelativeLayout.LayoutParams myLocationParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        myLocationParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        myLocationParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        surface.addView(myLocation, myLocationParams);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        map = new GoogleMap(camera, rows, myLocation);
    }

    /** Delivers the map to the callback on the main looper, unless the view is destroyed first. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Nothing to restore on the host. */
    public void onCreate(Bundle savedInstanceState) {
    }

    /** Nothing to resume on the host. */
    public void onResume() {
    }

    /** Nothing to pause on the host. */
    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Holds no caches to free on the host. */
    public void onLowMemory() {
    }
}
