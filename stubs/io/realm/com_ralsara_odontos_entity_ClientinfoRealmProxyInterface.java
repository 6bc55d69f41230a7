// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.entity.Clientinfo.
package io.realm;

public interface com_ralsara_odontos_entity_ClientinfoRealmProxyInterface {
    String realmGet$accountantId();
    String realmGet$accountantLastName();
    String realmGet$accountantName();
    String realmGet$birthDate();
    String realmGet$chatComercialId();
    String realmGet$documentNumber();
    String realmGet$email();
    String realmGet$firstLastName();
    Boolean realmGet$hasIRP();
    Boolean realmGet$hasIRPC();
    Boolean realmGet$hasIVA();
    Boolean realmGet$hasInversion();
    Integer realmGet$id();
    String realmGet$name();
    boolean realmGet$pendingRating();
    String realmGet$phoneNumber();
    String realmGet$ultimaFechaDocumentos();
    String realmGet$vencimiento();
    String realmGet$vencimientoShort();
    void realmSet$accountantId(String value);
    void realmSet$accountantLastName(String value);
    void realmSet$accountantName(String value);
    void realmSet$birthDate(String value);
    void realmSet$chatComercialId(String value);
    void realmSet$documentNumber(String value);
    void realmSet$email(String value);
    void realmSet$firstLastName(String value);
    void realmSet$hasIRP(Boolean value);
    void realmSet$hasIRPC(Boolean value);
    void realmSet$hasIVA(Boolean value);
    void realmSet$hasInversion(Boolean value);
    void realmSet$id(Integer value);
    void realmSet$name(String value);
    void realmSet$pendingRating(boolean value);
    void realmSet$phoneNumber(String value);
    void realmSet$ultimaFechaDocumentos(String value);
    void realmSet$vencimiento(String value);
    void realmSet$vencimientoShort(String value);
}
