// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Rubros.
package io.realm;

public interface com_ralsara_odontos_entity_RubrosRealmProxyInterface {
    Boolean realmGet$deleted();
    Integer realmGet$id();
    String realmGet$title();
    void realmSet$deleted(Boolean value);
    void realmSet$id(Integer value);
    void realmSet$title(String value);
}
