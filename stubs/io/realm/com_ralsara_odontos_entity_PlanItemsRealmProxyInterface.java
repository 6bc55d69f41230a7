// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.PlanItems.
package io.realm;

public interface com_ralsara_odontos_entity_PlanItemsRealmProxyInterface {
    String realmGet$businessPercentage();
    Integer realmGet$categoryId();
    Boolean realmGet$deleted();
    String realmGet$description();
    Integer realmGet$id();
    Integer realmGet$order();
    String realmGet$partnerPercentage();
    Integer realmGet$planId();
    String realmGet$updateDate();
    String realmGet$usage();
    void realmSet$businessPercentage(String businessPercentage);
    void realmSet$categoryId(Integer categoryId);
    void realmSet$deleted(Boolean deleted);
    void realmSet$description(String description);
    void realmSet$id(Integer id);
    void realmSet$order(Integer order);
    void realmSet$partnerPercentage(String partnerPercentage);
    void realmSet$planId(Integer planId);
    void realmSet$updateDate(String updateDate);
    void realmSet$usage(String usage);
}
