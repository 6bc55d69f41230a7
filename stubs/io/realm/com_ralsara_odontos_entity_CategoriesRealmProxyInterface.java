// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Categories.
package io.realm;

public interface com_ralsara_odontos_entity_CategoriesRealmProxyInterface {
    Boolean realmGet$deleted();
    String realmGet$description();
    Integer realmGet$id();
    Integer realmGet$order();
    String realmGet$updateDate();
    void realmSet$deleted(Boolean value);
    void realmSet$description(String value);
    void realmSet$id(Integer value);
    void realmSet$order(Integer value);
    void realmSet$updateDate(String value);
}
