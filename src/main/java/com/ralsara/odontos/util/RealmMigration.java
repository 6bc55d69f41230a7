/*
 * Serves as the Realm schema migration: it logs each time it fires and logs again when upgrading
 * from version 0, but changes no classes or fields.
 */
package com.ralsara.odontos.util;

import android.util.Log;

import io.realm.DynamicRealm;

public class RealmMigration implements io.realm.RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        Log.i(SessionUtil.appName(),"Migration fired");
        realm.getSchema();

        // We need to migrate from version 0 to version 1
        if (oldVersion == 0) {
            Log.i(SessionUtil.appName(),"Migration V 0 to 1");

        }
    }
}
