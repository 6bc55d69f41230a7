// Stand-in for Realm Java (io.realm.RealmModel), written for the JVM host: marks a class that can
// be stored.
package io.realm;

public interface RealmModel {
}
