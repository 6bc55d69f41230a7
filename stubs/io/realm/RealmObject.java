// Stand-in for Realm Java (io.realm.RealmObject), written for the JVM host: the base class of the
// entities. It declares no fields, so copies and Gson see only the entity's own.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
