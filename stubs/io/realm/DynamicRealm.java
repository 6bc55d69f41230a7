// Stand-in for Realm Java (io.realm.DynamicRealm), written for the JVM host: the realm a migration
// receives. The in-memory store never needs a migration (see RealmConfiguration), so none is made.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
