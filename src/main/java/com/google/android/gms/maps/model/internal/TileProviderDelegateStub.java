/*
 * Serves tile requests that arrive over a binder and turns binders into tile providers. onTransact
 * first hands the call to a BaseStub helper; for code 1 it reads x, y and zoom, calls the
 * subclass's getTile and writes the tile back. asInterface gives the local object or a
 * TileProviderDelegateProxy.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseStub;
import com.google.android.gms.internal.Codecs;
import com.google.android.gms.maps.model.Tile;

/**
 * Binder stub for the tile provider delegate: incoming transaction 1 asks the implementation for
 * one tile and sends it back.
 */
public abstract class TileProviderDelegateStub extends BaseStub implements ITileProviderDelegate {
  /**
   * Null binder gives null. A binder from this process returns its local object, and any other
   * binder is wrapped in a TileProviderDelegateProxy.
   */
  public static ITileProviderDelegate asInterface(IBinder iBinder) {
    if (iBinder == null)
      return null; 
    IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    return iInterface instanceof ITileProviderDelegate ? (ITileProviderDelegate)iInterface : new TileProviderDelegateProxy(iBinder);
  }
  
  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // A true result from the helper ends the call here and reports it as handled, before any
    // argument is read.
    if (routeToSuperOrEnforceInterface(code, data, reply, flags))
      return true; 
    // Reads x, y, zoom in that order, matching the order TileProviderDelegateProxy.getTile writes them.
    if (code == 1) {
      Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
      // The no-exception header must come before the tile so the caller reads the reply in the
      // same layout.
      reply.writeNoException();
      Codecs.writeParcelableAsReturnValue(reply, tile);
      return true;
    } 
    // Any other code returns false, which tells Binder the transaction was not recognized.
    return false;
  }
}
