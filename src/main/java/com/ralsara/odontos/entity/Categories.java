/*
 * Holds one category record from JSON, with a description, an order, an update date and a deleted
 * flag, mapped by Gson and kept in Realm under the id primary key. Each public accessor delegates
 * to the realmGet$ or realmSet$ method of the proxy interface. On an unmanaged instance those
 * methods read and write the private fields. A managed Realm proxy overrides them so the same
 * calls reach the stored row.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_CategoriesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Categories extends RealmObject implements com_ralsara_odontos_entity_CategoriesRealmProxyInterface {

	/**
	 * The id is the Realm primary key and a nullable Integer, so it is null when the JSON has no
	 * Id key.
	 */
	@PrimaryKey
	@SerializedName("Id")
	@Expose
	private Integer id;
	@SerializedName("Description")
	@Expose
	private String description;
	@SerializedName("Order")
	@Expose
	private Integer order;
	@SerializedName("UpdateDate")
	@Expose
	private String updateDate;
	/**
	 * The Deleted flag is only stored here; nothing in this class filters on it. Being a Boolean,
	 * it is null when the key is absent.
	 */
	@SerializedName("Deleted")
	@Expose
	private Boolean deleted;

	/**
	 * 
	 * @return
	 *     The order
	 */
	public Integer getOrder() {
		return realmGet$order();
	}

	/**
	 * 
	 * @param order
	 *     The Order
	 */
	public void setOrder(Integer order) {
		realmSet$order(order);
	}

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
	 *     The Id
	 */
	public void setId(Integer id) {
		realmSet$id(id);
	}

	/**
	 * 
	 * @return
	 *     The description
	 */
	public String getDescription() {
		return realmGet$description();
	}

	/**
	 * 
	 * @param description
	 *     The Description
	 */
	public void setDescription(String description) {
		realmSet$description(description);
	}

	/**
	 * 
	 * @return
	 *     The updateDate
	 */
	public String getUpdateDate() {
		return realmGet$updateDate();
	}

	/**
	 * 
	 * @param updateDate
	 *     The UpdateDate
	 */
	public void setUpdateDate(String updateDate) {
		realmSet$updateDate(updateDate);
	}

	/**
	 * 
	 * @return
	 *     The deleted
	 */
	public Boolean getDeleted() {
		return realmGet$deleted();
	}

	/**
	 * 
	 * @param deleted
	 *     The Deleted
	 */
	public void setDeleted(Boolean deleted) {
		realmSet$deleted(deleted);
	}

	/**
	 * The instanceof check is true only for a proxy subclass that Realm creates. Such an object
	 * gets its context injected before any accessor runs, while a plain new Categories() stays
	 * unmanaged.
	 */
	public Categories(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    /**
     * These interface methods are what a managed proxy overrides. Here they are direct field reads
     * and writes, so an unmanaged object keeps its values in memory only.
     */
    @Override
    public Boolean realmGet$deleted() {
        return deleted;
    }

    @Override
    public String realmGet$description() {
        return description;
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
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$deleted(Boolean value) {
        deleted = value;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public void realmSet$order(Integer value) {
        order = value;
    }

    @Override
    public void realmSet$updateDate(String value) {
        updateDate = value;
    }
}
