/*
 * Calls on a marker that lives behind a binder. MarkerDelegateProxy sends each call as one
 * transaction, and MarkerDelegateStub.asInterface hands out this type.
 */
package com.google.android.gms.maps.model.internal;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Marker delegate. Each method is a single remote call and can throw RemoteException.
 */
public interface IMarkerDelegate extends IInterface {
  int hashCodeRemote() throws RemoteException;
  
  boolean equalsRemote(IMarkerDelegate marker) throws RemoteException;
  
  void showInfoWindow() throws RemoteException;
}
