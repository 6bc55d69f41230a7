/*
 * Plain stand-in for Google Play services Maps for the JVM host: the tile provider delegate
 * interface that the stub b and the proxy c implement.
 */
package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface i extends IInterface {
    Tile a(int x, int y, int zoom) throws RemoteException;
}
