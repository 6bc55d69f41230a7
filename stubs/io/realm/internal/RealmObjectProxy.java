// Stand-in for Realm Java (io.realm.internal.RealmObjectProxy), written for the JVM host. Realm's
// generated proxies implement it; the stand-in stores plain entities, so none does here.
package io.realm.internal;

/**
 * Declares only realm$injectObjectContext, while Realm's own interface also declares
 * realmGet$proxyState.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
