/*
 * Describes one plan as read from JSON with Gson and persisted in Realm under its Integer id. It
 * carries display text, a geolocation string, banner and cover links, an update date string and a
 * soft-delete flag. Each public getter or setter forwards to a realmGet$/realmSet$ accessor, which
 * Realm's proxy subclass overrides for managed objects so that reads and writes reach the
 * database; an unmanaged instance touches only its fields.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_PlansRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class Plans extends RealmObject implements com_ralsara_odontos_entity_PlansRealmProxyInterface {

    @SerializedName(value = "Order")
    @Expose
    private Integer order;

    /**
     * Primary key, so a second plan with the same id cannot be inserted as a new row and must go
     * through an update-style insert.
     */
    @PrimaryKey
    @SerializedName(value = "Id")
    @Expose
    private Integer id;

    @SerializedName(value = "Title")
    @Expose
    private String title;

    @SerializedName(value = "Description")
    @Expose
    private String description;

    /**
     * geoLocation is kept as a single string; nothing here splits it or validates coordinates.
     */
    @SerializedName(value = "GeoLocation")
    @Expose
    private String geoLocation;

    @SerializedName(value = "UpdateDate")
    @Expose
    private String updateDate;

    @SerializedName(value = "Deleted")
    @Expose
    private Boolean deleted;

    /**
     * The JSON key is BannerURL while the cover key is CoverUrl. Each serialized name must match
     * the payload's spelling exactly, or Gson leaves the field null.
     */
    @SerializedName(value = "BannerURL")
    @Expose
    private String bannerUrl;

    @SerializedName(value = "CoverUrl")
    @Expose
    private String coverUrl;

    /**
     * Only Realm's proxy subclass passes the instanceof check and gets its object context
     * injected; new Plans() stays unmanaged.
     */
    public Plans() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public Integer getOrder() {
        return realmGet$order();
    }

    public void setOrder(Integer order) {
        realmSet$order(order);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public String getGeoLocation() {
        return realmGet$geoLocation();
    }

    public void setGeoLocation(String geoLocation) {
        realmSet$geoLocation(geoLocation);
    }

    public String getUpdateDate() {
        return realmGet$updateDate();
    }

    public void setUpdateDate(String updateDate) {
        realmSet$updateDate(updateDate);
    }

    public Boolean getDeleted() {
        return realmGet$deleted();
    }

    public void setDeleted(Boolean deleted) {
        realmSet$deleted(deleted);
    }

    public String getBannerUrl() {
        return realmGet$bannerUrl();
    }

    public void setBannerUrl(String bannerUrl) {
        realmSet$bannerUrl(bannerUrl);
    }

    public String getCoverUrl() {
        return realmGet$coverUrl();
    }

    public void setCoverUrl(String coverUrl) {
        realmSet$coverUrl(coverUrl);
    }

    /**
     * These accessors act on the fields alone and are overridden for managed plans, so logic added
     * here would not run for plans read from Realm.
     */
    @Override
    public String realmGet$bannerUrl() {
        return bannerUrl;
    }

    @Override
    public String realmGet$coverUrl() {
        return coverUrl;
    }

    @Override
    public Boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$geoLocation() {
        return geoLocation;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$bannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    @Override
    public void realmSet$coverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public void realmSet$deleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$geoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    /**
     * Assigning a new id to a managed plan is refused by Realm, because a stored primary key
     * cannot change.
     */
    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$order(Integer order) {
        this.order = order;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updateDate(String updateDate) {
        this.updateDate = updateDate;
    }
}
