/*
 * Plain stand-in for Google Play services Maps for the JVM host: a marker icon, held as a drawable
 * resource id.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
