/*
 * Realm entity for one notification, also mapped to JSON keys by Gson annotations: message id,
 * sent date, extra data, message type and message text. The public getters and setters go through
 * the realmGet$ and realmSet$ accessors. On this class those accessors read and write the fields
 * directly, and a RealmObjectProxy subclass can override them to use stored data instead.
 */
package com.ralsara.odontos.ws.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.com_ralsara_odontos_ws_account_NotificationResponseRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class NotificationResponse extends RealmObject implements com_ralsara_odontos_ws_account_NotificationResponseRealmProxyInterface {
    /**
     * Primary key, so an upsert such as copyToRealmOrUpdate with an existing SentCloudMsgId
     * replaces that row instead of adding another.
     */
    @PrimaryKey
    @SerializedName("SentCloudMsgId")
    @Expose
    private int SentCloudMsgId;
    @SerializedName("SentDate")
    @Expose
    private String SentDate;
    @SerializedName("ExtraData")
    @Expose
    public String ExtraData;
    @SerializedName("MessageType")
    @Expose
    public int MessageType;
    @SerializedName("Message")
    @Expose
    public String Message;

    /**
     * A proxy gets its object context injected at construction; a plain instance skips this and
     * stays unmanaged.
     */
    public NotificationResponse() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getSentCloudMsgId() {
        return realmGet$SentCloudMsgId();
    }

    public void setSentCloudMsgId(int sentCloudMsgId) {
        realmSet$SentCloudMsgId(sentCloudMsgId);
    }

    public String getSentDate() {
        return realmGet$SentDate();
    }

    public void setSentDate(String sentDate) {
        realmSet$SentDate(sentDate);
    }

    public String getExtraData() {
        return realmGet$ExtraData();
    }

    public void setExtraData(String extraData) {
        realmSet$ExtraData(extraData);
    }

    public int getMessageType() {
        return realmGet$MessageType();
    }

    public void setMessageType(int messageType) {
        realmSet$MessageType(messageType);
    }

    public String getMessage() {
        return realmGet$Message();
    }

    public void setMessage(String message) {
        realmSet$Message(message);
    }

    @Override
    public String realmGet$ExtraData() {
        return this.ExtraData;
    }

    @Override
    public String realmGet$Message() {
        return this.Message;
    }

    @Override
    public int realmGet$MessageType() {
        return this.MessageType;
    }

    @Override
    public int realmGet$SentCloudMsgId() {
        return this.SentCloudMsgId;
    }

    @Override
    public String realmGet$SentDate() {
        return this.SentDate;
    }

    @Override
    public void realmSet$ExtraData(String value) {
        this.ExtraData = value;
    }

    @Override
    public void realmSet$Message(String value) {
        this.Message = value;
    }

    @Override
    public void realmSet$MessageType(int value) {
        this.MessageType = value;
    }

    @Override
    public void realmSet$SentCloudMsgId(int value) {
        this.SentCloudMsgId = value;
    }

    @Override
    public void realmSet$SentDate(String value) {
        this.SentDate = value;
    }

}
