// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Ads.
package io.realm;

public interface com_ralsara_odontos_entity_AdsRealmProxyInterface {
    Boolean realmGet$deleted();
    Integer realmGet$id();
    String realmGet$imageUrl();
    Integer realmGet$order();
    Integer realmGet$seconds();
    String realmGet$updateDate();
    void realmSet$deleted(Boolean value);
    void realmSet$id(Integer value);
    void realmSet$imageUrl(String value);
    void realmSet$order(Integer value);
    void realmSet$seconds(Integer value);
    void realmSet$updateDate(String value);
}
