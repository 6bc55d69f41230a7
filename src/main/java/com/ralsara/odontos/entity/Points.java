/*
 * Holds one points record: a title, how many points it generated, whether and when they were used,
 * an update date and a soft-delete flag. It is read from JSON with Gson and stored in Realm keyed
 * by id, and its public accessors route through realmGet$/realmSet$ methods that Realm's proxy
 * overrides for managed objects. used and generatedPoints are primitives while deleted is a boxed
 * Boolean, so a missing JSON key gives false or 0 for the first two but null for deleted.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_PointsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class Points extends RealmObject implements com_ralsara_odontos_entity_PointsRealmProxyInterface {

    /**
     * Primary key, unique per Realm table; a duplicate id needs an update-style insert.
     */
    @PrimaryKey
    @SerializedName(value = "Id")
    @Expose
    private Integer id;

    @SerializedName(value = "Title")
    @Expose
    private String title;

    /**
     * Nothing ties used to useDate, so a record can be marked used with useDate still null, or the
     * reverse.
     */
    @SerializedName(value = "Used")
    @Expose
    private boolean used;

    @SerializedName(value = "GeneratedPoints")
    @Expose
    private int generatedPoints;

    @SerializedName(value = "UpdateDate")
    @Expose
    private String updateDate;

    @SerializedName(value = "Deleted")
    @Expose
    private Boolean deleted;

    @SerializedName(value = "UseDate")
    @Expose
    private String useDate;


    public Points() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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

    /**
     * isUsed returns a primitive and so never yields null, unlike getDeleted.
     */
    public boolean isUsed() {
        return realmGet$used();
    }

    public void setUsed(boolean used) {
        realmSet$used(used);
    }

    public int getGeneratedPoints() {
        return realmGet$generatedPoints();
    }

    public void setGeneratedPoints(int generatedPoints) {
        realmSet$generatedPoints(generatedPoints);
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

    public String getUseDate() {
        return realmGet$useDate();
    }

    public void setUseDate(String useDate) {
        realmSet$useDate(useDate);
    }

    /**
     * Base accessors touch only the fields and are replaced by the proxy for managed records, so
     * logic put here would not run for records loaded from Realm.
     */
    @Override
    public Boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public int realmGet$generatedPoints() {
        return generatedPoints;
    }

    @Override
    public Integer realmGet$id() {
        return id;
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
    public String realmGet$useDate() {
        return useDate;
    }

    @Override
    public boolean realmGet$used() {
        return used;
    }

    @Override
    public void realmSet$deleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void realmSet$generatedPoints(int generatedPoints) {
        this.generatedPoints = generatedPoints;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public void realmSet$useDate(String useDate) {
        this.useDate = useDate;
    }

    /**
     * As with the other setters, writing through a managed proxy needs an open Realm write
     * transaction.
     */
    @Override
    public void realmSet$used(boolean used) {
        this.used = used;
    }
}
