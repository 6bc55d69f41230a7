/*
 * Realm entity for a promotion category, filled by Gson from JSON. Getters go through the
 * realmGet$ accessors, so managed objects read the stored row and plain ones read their fields.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_RubrosRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a promotion category (rubro), filled from JSON; Promotions.rubroId refers to its
 * id.
 */
public class Rubros extends RealmObject implements com_ralsara_odontos_entity_RubrosRealmProxyInterface {

    /**
     * Primary key: saving a Rubros whose Id is already stored replaces that row instead of adding
     * one.
     */
    @PrimaryKey
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    /**
     * Boxed and without a public getter, so a JSON without Deleted leaves null, and it is read
     * only through realmGet$deleted or by field name in queries.
     */
    @SerializedName("Deleted")
    @Expose
    private Boolean deleted;

    public Integer getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    /**
     * The proxy check lets Realm's generated subclass attach its context; plain construction skips
     * it.
     */
    public Rubros(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    @Override
    public Boolean realmGet$deleted() {
        return deleted;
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
    public void realmSet$deleted(Boolean value) {
        deleted = value;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }
}
