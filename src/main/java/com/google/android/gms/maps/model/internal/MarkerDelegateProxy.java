/*
 * Sends the three marker calls over a binder. Each call writes the interface token, adds any
 * argument, lets BaseProxy run the transaction and check for an exception, then reads the reply
 * and recycles it.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.BaseProxy;
import com.google.android.gms.internal.Codecs;

/**
 * Marker proxy. Transaction codes 17, 16 and 11 must match the remote marker's numbering.
 */
public final class MarkerDelegateProxy extends BaseProxy implements IMarkerDelegate {
  MarkerDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }
  
  @Override
  public final int hashCodeRemote() throws RemoteException {
    // Transaction 17 takes no arguments and replies with one int.
    Parcel parcel = transactAndReadException(17, obtainAndWriteInterfaceToken());
    int i = parcel.readInt();
    parcel.recycle();
    return i;
  }
  
  @Override
  public final boolean equalsRemote(IMarkerDelegate marker) throws RemoteException {
    Parcel data = obtainAndWriteInterfaceToken();
    // The other marker travels as its binder, not by value, so the remote side receives a
    // reference to that same object.
    Codecs.writeStrongBinder(data, marker);
    Parcel reply = transactAndReadException(16, data);
    boolean result = Codecs.createBoolean(reply);
    // Recycled only after the boolean is read, since recycling returns the parcel to the pool for
    // reuse.
    reply.recycle();
    return result;
  }
  
  @Override
  public final void showInfoWindow() throws RemoteException {
    // Sent through transactAndReadExceptionReturnVoid, so no reply parcel is read here.
    transactAndReadExceptionReturnVoid(11, obtainAndWriteInterfaceToken());
  }
}
