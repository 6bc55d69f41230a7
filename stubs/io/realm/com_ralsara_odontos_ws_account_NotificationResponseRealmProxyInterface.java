// Stand-in for Realm Java, written for the JVM host: the proxy interface Realm generates for
// com.ralsara.odontos.ws.account.NotificationResponse.
package io.realm;

public interface com_ralsara_odontos_ws_account_NotificationResponseRealmProxyInterface {
    String realmGet$ExtraData();
    String realmGet$Message();
    int realmGet$MessageType();
    int realmGet$SentCloudMsgId();
    String realmGet$SentDate();
    void realmSet$ExtraData(String value);
    void realmSet$Message(String value);
    void realmSet$MessageType(int value);
    void realmSet$SentCloudMsgId(int value);
    void realmSet$SentDate(String value);
}
