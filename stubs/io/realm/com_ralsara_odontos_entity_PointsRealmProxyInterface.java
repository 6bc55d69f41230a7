// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Points.
package io.realm;

public interface com_ralsara_odontos_entity_PointsRealmProxyInterface {
    Boolean realmGet$deleted();
    int realmGet$generatedPoints();
    Integer realmGet$id();
    String realmGet$title();
    String realmGet$updateDate();
    String realmGet$useDate();
    boolean realmGet$used();
    void realmSet$deleted(Boolean deleted);
    void realmSet$generatedPoints(int generatedPoints);
    void realmSet$id(Integer id);
    void realmSet$title(String title);
    void realmSet$updateDate(String updateDate);
    void realmSet$useDate(String useDate);
    void realmSet$used(boolean used);
}
