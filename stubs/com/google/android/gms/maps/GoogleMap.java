/*
 * Plain stand-in for Google Play services Maps for the JVM host: the map of a MapView. It shows the camera
 * target in the header view, one clickable row per marker (a click is the marker's info-window
 * click) and the my-location control when enabled.
 */
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Locale;

public class GoogleMap {
    private final TextView camera;
    private final LinearLayout rows;
    private final View myLocation;
    private OnInfoWindowClickListener onInfoWindowClickListener;

    GoogleMap(TextView camera, LinearLayout rows, View myLocation) {
        this.camera = camera;
        this.rows = rows;
        this.myLocation = myLocation;
    }

    public final Marker addMarker(MarkerOptions options) {
        TextView row = new TextView(rows.getContext());
        row.setPadding(16, 16, 16, 16);
        final Marker marker = new Marker(options, row);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInfoWindowClickListener != null) {
                    onInfoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        rows.addView(row);
        return marker;
    }

    public final void animateCamera(CameraUpdate update) {
        CameraPosition position = update.position;
        // The text changes at once; the real GoogleMap moves the camera over time.
        camera.setText(String.format(Locale.US, "%.5f, %.5f  zoom %.0f",
                position.target.latitude, position.target.longitude, position.zoom));
    }

    public final void setMyLocationEnabled(boolean enabled) {
        // No location permission is checked here; the real map throws SecurityException without
        // it.
        myLocation.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }
}
