/*
 * Plain stand-in for Google Play services Maps for the JVM host: the map needs no services loaded on the
 * host, so initializing always succeeds (0, ConnectionResult.SUCCESS).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static int initialize(Context context) {
        return 0;
    }
}
