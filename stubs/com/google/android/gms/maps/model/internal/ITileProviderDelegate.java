/*
 * Plain stand-in for Google Play services Maps for the JVM host: the tile provider delegate
 * interface that TileProviderDelegateStub and its proxy implement.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Tile;

public interface ITileProviderDelegate extends IInterface {
    Tile getTile(int x, int y, int zoom) throws RemoteException;
}
