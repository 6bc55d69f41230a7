package com.google.android.gms.maps.model.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.au;
import com.google.android.gms.internal.aw;
import com.google.android.gms.maps.model.Tile;

/**
 * Client proxy: each call packs its arguments into a parcel and sends it as transaction 1.
 */
public final class c extends au implements i {
  c(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
  }
  
  @Override
  public final Tile a(int x, int y, int zoom) throws RemoteException {
    // Write order x, y, zoom is the contract with b.onTransact. Swapping two writes swaps the
    // coordinates on the other side.
    Parcel data = c_();
    data.writeInt(x);
    data.writeInt(y);
    data.writeInt(zoom);
    Parcel reply = a(1, data);
    Tile tile = aw.a(reply, Tile.CREATOR);
    // Recycled only after the tile has been read out of the reply.
    reply.recycle();
    return tile;
  }
}
