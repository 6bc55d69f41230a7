/*
 * Holds one advertisement-style record read from JSON by Gson and stored by Realm, with an image
 * URL, a seconds value, an order, an update date and a deleted flag. The public getters and
 * setters never touch the fields themselves. Each one calls the matching realmGet$ or realmSet$
 * method of the Realm proxy interface. On a plain instance those methods read or write the field,
 * while a managed Realm proxy overrides them to reach the stored row.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_AdsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Ads extends RealmObject implements com_ralsara_odontos_entity_AdsRealmProxyInterface {

    /**
     * The id is the Realm primary key, so Realm treats it as the unique key of a stored Ads. As an
     * Integer it stays null until Gson or setId fills it.
     */
    @PrimaryKey
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("Seconds")
    @Expose
    private Integer seconds;
    /**
     * The Java field is called order, but Gson reads and writes it under the key OrderHeader. Gson
     * matches keys case-sensitively, so JSON that only carries Order leaves this null.
     */
    @SerializedName("OrderHeader")
    @Expose
    private Integer order;
    @SerializedName("UpdateDate")
    @Expose
    private String updateDate;
    @SerializedName("Deleted")
    @Expose
    private Boolean deleted;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return realmGet$id();
    }

    /**
     * 
     * @param id
     *     The id
     *
     */
    public void setId(Integer id) {
        realmSet$id(id);
    }

    /**
     * 
     * @return
     *     The imageUrl
     *
     */
    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    /**
     * 
     * @param imageUrl
     *     The ImageUrl
     *
     */
    public void setImageUrl(String imageUrl) {
        realmSet$imageUrl(imageUrl);
    }

    /**
     * 
     * @return
     *     The order
     *
     */
    public Integer getOrder() {
        return realmGet$order();
    }

    /**
     * 
     * @param order
     *     The OrderHeader
     *
     */
    public void setOrder(Integer order) {
        realmSet$order(order);
    }

    /**
     * 
     * @return
     *     The seconds
     *
     */
    public Integer getSeconds() {
        return realmGet$seconds();
    }

    /**
     * 
     * @param seconds
     *     The Seconds
     *
     */
    public void setSeconds(Integer seconds) {
        realmSet$seconds(seconds);
    }

    /**
     * 
     * @return
     *     The updateDate
     *
     */
    public String getUpdateDate() {
        return realmGet$updateDate();
    }

    /**
     * 
     * @param updateDate
     *     The UpdateDate
     *
     */
    public void setUpdateDate(String updateDate) {
        realmSet$updateDate(updateDate);
    }

    /**
     * 
     * @return
     *     The deleted
     *
     */
    public Boolean getDeleted() {
        return realmGet$deleted();
    }

    /**
     * 
     * @param deleted
     *     The Deleted
     *
     */
    public void setDeleted(Boolean deleted) {
        realmSet$deleted(deleted);
    }

    /**
     * Realm builds managed instances as proxy subclasses, and for those realm$injectObjectContext
     * binds the object to its Realm context during construction. A plain new Ads() skips the
     * branch and stays a standalone object whose accessors use the fields below.
     */
    public Ads(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    /**
     * These realmGet$ and realmSet$ methods are the only code that reads or assigns the fields.
     * Because every public accessor goes through them, a managed proxy that overrides them serves
     * values from the database rather than from these fields.
     */
    @Override
    public Boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public Integer realmGet$seconds() {
        return seconds;
    }

    @Override
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$deleted(Boolean value) {
        deleted = value;

    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public void realmSet$imageUrl(String value) {
        imageUrl = value;
    }

    @Override
    public void realmSet$order(Integer value) {
        order = value;
    }

    @Override
    public void realmSet$seconds(Integer value) {
        seconds = value;
    }

    @Override
    public void realmSet$updateDate(String value) {
        updateDate = value;
    }

}
