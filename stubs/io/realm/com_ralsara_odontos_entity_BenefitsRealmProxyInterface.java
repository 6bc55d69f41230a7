// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Benefits.
package io.realm;

public interface com_ralsara_odontos_entity_BenefitsRealmProxyInterface {
    String realmGet$bannerUrl();
    String realmGet$coverUrl();
    Boolean realmGet$deleted();
    String realmGet$geoLocation();
    Integer realmGet$id();
    String realmGet$longDesc();
    Integer realmGet$order();
    String realmGet$shortDesc();
    String realmGet$updateDate();
    void realmSet$bannerUrl(String value);
    void realmSet$coverUrl(String value);
    void realmSet$deleted(Boolean value);
    void realmSet$geoLocation(String value);
    void realmSet$id(Integer value);
    void realmSet$longDesc(String value);
    void realmSet$order(Integer value);
    void realmSet$shortDesc(String value);
    void realmSet$updateDate(String value);
}
