// Stand-in for Realm Java (io.realm.Sort), written for the JVM host.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
