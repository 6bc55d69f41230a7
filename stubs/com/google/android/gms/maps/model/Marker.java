/*
 * Plain stand-in for Google Play services Maps for the JVM host: a marker added to a GoogleMap, shown as
 * one row of the MapView (icon, title and snippet). Equality is identity, so it can key a map.
 */
package com.google.android.gms.maps.model;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

public final class Marker {
    private final TextView row;

    public Marker(MarkerOptions options, TextView row) {
        this.row = row;
        // The options' position is never read here; the real marker is drawn at it.
        row.setText(options.snippet == null ? options.title : options.title + "\n" + options.snippet);
        row.setCompoundDrawablesWithIntrinsicBounds(options.icon == null ? 0 : options.icon.resourceId, 0, 0, 0);
    }

    /** Marks this marker's row as the one open info window (white), the others closed. */
    public void showInfoWindow() {
        ViewGroup rows = (ViewGroup) row.getParent();
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
        }
        row.setBackgroundColor(Color.WHITE);
    }
}
