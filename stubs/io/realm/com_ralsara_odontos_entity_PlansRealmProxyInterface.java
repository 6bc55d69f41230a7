// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Plans.
package io.realm;

public interface com_ralsara_odontos_entity_PlansRealmProxyInterface {
    String realmGet$bannerUrl();
    String realmGet$coverUrl();
    Boolean realmGet$deleted();
    String realmGet$description();
    String realmGet$geoLocation();
    Integer realmGet$id();
    Integer realmGet$order();
    String realmGet$title();
    String realmGet$updateDate();
    void realmSet$bannerUrl(String bannerUrl);
    void realmSet$coverUrl(String coverUrl);
    void realmSet$deleted(Boolean deleted);
    void realmSet$description(String description);
    void realmSet$geoLocation(String geoLocation);
    void realmSet$id(Integer id);
    void realmSet$order(Integer order);
    void realmSet$title(String title);
    void realmSet$updateDate(String updateDate);
}
