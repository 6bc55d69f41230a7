// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Branches.
package io.realm;

public interface com_ralsara_odontos_entity_BranchesRealmProxyInterface {
    String realmGet$address();
    String realmGet$city();
    Boolean realmGet$deleted();
    double realmGet$distance();
    String realmGet$email();
    String realmGet$geoLocation();
    Integer realmGet$id();
    String realmGet$imageUrl();
    String realmGet$mobileNumbers();
    String realmGet$openHours();
    Integer realmGet$order();
    String realmGet$phoneNumbers();
    String realmGet$title();
    String realmGet$updateDate();
    void realmSet$address(String value);
    void realmSet$city(String value);
    void realmSet$deleted(Boolean value);
    void realmSet$distance(double value);
    void realmSet$email(String value);
    void realmSet$geoLocation(String value);
    void realmSet$id(Integer value);
    void realmSet$imageUrl(String value);
    void realmSet$mobileNumbers(String value);
    void realmSet$openHours(String value);
    void realmSet$order(Integer value);
    void realmSet$phoneNumbers(String value);
    void realmSet$title(String value);
    void realmSet$updateDate(String value);
}
