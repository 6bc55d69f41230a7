// Stand-in for Realm Java (io.realm.RealmMigration), written for the JVM host.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
