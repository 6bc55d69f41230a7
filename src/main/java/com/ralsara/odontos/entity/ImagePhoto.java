/*
 * Stores one image with a string id, a Long timestamp, raw image bytes and an Integer upload
 * marker, read from JSON via Gson and persisted as a RealmObject keyed by id. Public getters and
 * setters forward to realmGet$/realmSet$ accessors, which a managed Realm proxy overrides, so once
 * the object is managed its values come from the database.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_ImagePhotoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ImagePhoto extends RealmObject implements com_ralsara_odontos_entity_ImagePhotoRealmProxyInterface {

    /**
     * Realm keeps id unique in the table, so storing a second photo with the same id fails unless
     * an update-style insert is used.
     */
    @PrimaryKey
    @SerializedName(value = "Id")
    @Expose
    private String id;

    @SerializedName(value = "Date")
    @Expose
    private Long date;

    /**
     * By default Gson reads and writes a byte array as a JSON array of numbers. On an unmanaged
     * object the getter returns the stored array itself, not a copy, so changes made to it show up
     * in the field.
     */
    @SerializedName(value = "Image")
    @Expose
    private byte[] image;

    @SerializedName(value = "Uploaded")
    @Expose
    private Integer uploaded;

    public ImagePhoto() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public Long getDate() {
        return realmGet$date();
    }

    public void setDate(Long date) {
        realmSet$date(date);
    }

    public byte[] getImage() {
        return realmGet$image();
    }

    public void setImage(byte[] image) {
        realmSet$image(image);
    }

    public Integer getUploaded() {
        return realmGet$uploaded();
    }

    public void setUploaded(Integer uploaded) {
        realmSet$uploaded(uploaded);
    }

    @Override
    public Long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public byte[] realmGet$image() {
        return image;
    }

    @Override
    public Integer realmGet$uploaded() {
        return uploaded;
    }

    @Override
    public void realmSet$date(Long date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$image(byte[] image) {
        this.image = image;
    }

    @Override
    public void realmSet$uploaded(Integer uploaded) {
        this.uploaded = uploaded;
    }
}
