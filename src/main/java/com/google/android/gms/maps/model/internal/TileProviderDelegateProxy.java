/*
 * Asks a remote tile provider for the tile at x, y and zoom. getTile writes the three ints after
 * the interface token, BaseProxy sends transaction 1 and checks for an exception, and the Tile is
 * rebuilt from the reply with Tile.CREATOR.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseProxy;
import com.google.android.gms.internal.Codecs;
import com.google.android.gms.maps.model.Tile;

/**
 * Client proxy: each call packs its arguments into a parcel and sends it as transaction 1.
 */
public final class TileProviderDelegateProxy extends BaseProxy implements ITileProviderDelegate {
  TileProviderDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }
  
  @Override
  public final Tile getTile(int x, int y, int zoom) throws RemoteException {
    // Write order x, y, zoom is the contract with TileProviderDelegateStub.onTransact. Swapping two writes swaps the
    // coordinates on the other side.
    Parcel data = obtainAndWriteInterfaceToken();
    data.writeInt(x);
    data.writeInt(y);
    data.writeInt(zoom);
    Parcel reply = transactAndReadException(1, data);
    // This read pairs with the stub's writeParcelableAsReturnValue, so the two Codecs calls must
    // change together.
    Tile tile = Codecs.createParcelable(reply, Tile.CREATOR);
    // Recycled only after the tile has been read out of the reply.
    reply.recycle();
    return tile;
  }
}
