/*
 * Plain stand-in for Google Play services Maps for the JVM host: told when a MapView's map can be used.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
