// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.ImagePhoto.
package io.realm;

public interface com_ralsara_odontos_entity_ImagePhotoRealmProxyInterface {
    Long realmGet$date();
    String realmGet$id();
    byte[] realmGet$image();
    Integer realmGet$uploaded();
    void realmSet$date(Long date);
    void realmSet$id(String id);
    void realmSet$image(byte[] image);
    void realmSet$uploaded(Integer uploaded);
}
