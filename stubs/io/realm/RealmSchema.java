// Stand-in for Realm Java (io.realm.RealmSchema), written for the JVM host: the schema a migration
// reads; the code calls none of its members.
package io.realm;

public class RealmSchema {
}
