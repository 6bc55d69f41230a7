/*
 * Plain stand-in for Google Play services Maps for the JVM host: the object wrapper interface
 * (a binder handle to a remote object) that the bitmap descriptor delegate returns.
 */
package com.google.android.gms.a;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.au;
import com.google.android.gms.internal.av;

public interface a_2 extends IInterface {

    abstract class a_3 extends av implements a_2 {
        private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        /** Null gives null, a local wrapper is returned as is, a remote binder gets a proxy. */
        public static a_2 a(IBinder binder) {
            if (binder == null)
                return null;
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : new Proxy(binder);
        }

        private static final class Proxy extends au implements a_2 {
            Proxy(IBinder binder) {
                super(binder, DESCRIPTOR);
            }
        }
    }
}
