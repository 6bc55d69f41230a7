package com.google.android.gms.maps.model.a;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Marker delegate. Each method is a single remote call and can throw RemoteException.
 */
public interface f extends IInterface {
  int b() throws RemoteException;
  
  boolean a(f marker) throws RemoteException;
  
  void a() throws RemoteException;
}
