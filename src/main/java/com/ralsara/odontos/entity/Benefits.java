/*
 * Holds one benefit record from JSON, with two image URLs, a short and a long description, a
 * location string, an order, an update date and a deleted flag, mapped by Gson and stored by Realm
 * under the id primary key. Every public getter and setter delegates to the realmGet$ or realmSet$
 * method of the generated proxy interface. On an unmanaged object those methods use the private
 * fields directly, and on a managed Realm proxy they are overridden to read and write the stored
 * row. Nothing here validates or converts the values; they are kept exactly as Gson produced them.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_BenefitsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Benefits extends RealmObject implements com_ralsara_odontos_entity_BenefitsRealmProxyInterface {

	/**
	 * The primary key makes id the identity Realm uses for a stored Benefits. Being an Integer, it
	 * is null if the JSON has no Id key.
	 */
	@PrimaryKey
	@SerializedName("Id")
	@Expose
	private Integer id;
	@SerializedName("CoverUrl")
	@Expose
	private String coverUrl;
	@SerializedName("BannerUrl")
	@Expose
	private String bannerUrl;
	@SerializedName("ShortDesc")
	@Expose
	private String shortDesc;
	@SerializedName("LongDesc")
	@Expose
	private String longDesc;
	/**
	 * The location arrives and is stored as one string. This class does no parsing, so whatever
	 * format the JSON uses is what getGeoLocation returns.
	 */
	@SerializedName("GeoLocation")
	@Expose
	private String geoLocation;
	@SerializedName("Order")
	@Expose
	private Integer order;
	/**
	 * The update date is kept as raw text, not a date type. Comparing or sorting these values
	 * compares strings, which only matches time order if the format sorts that way.
	 */
	@SerializedName("UpdateDate")
	@Expose
	private String updateDate;
	/**
	 * This is a nullable Boolean: a missing Deleted key leaves it null, and unboxing it with a
	 * plain boolean test throws a NullPointerException.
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
		// Like every getter here, this goes through realmGet$order, not the field itself. That way
		// a managed proxy's override returns the stored value.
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
	 *     The coverUrl
	 */
	public String getCoverUrl() {
		return realmGet$coverUrl();
	}

	/**
	 * 
	 * @param coverUrl
	 *     The CoverUrl
	 */
	public void setCoverUrl(String coverUrl) {
		realmSet$coverUrl(coverUrl);
	}

	/**
	 * 
	 * @return
	 *     The bannerUrl
	 */
	public String getBannerUrl() {
		return realmGet$bannerUrl();
	}

	/**
	 * 
	 * @param bannerUrl
	 *     The BannerUrl
	 */
	public void setBannerUrl(String bannerUrl) {
		realmSet$bannerUrl(bannerUrl);
	}

	/**
	 * 
	 * @return
	 *     The geoLocation
	 */
	public String getGeoLocation() {
		return realmGet$geoLocation();
	}

	/**
	 * 
	 * @param geoLocation
	 *     The GeoLocation
	 */
	public void setGeoLocation(String geoLocation) {
		realmSet$geoLocation(geoLocation);
	}

	/**
	 * 
	 * @return
	 *     The longDesc
	 */
	public String getLongDesc() {
		return realmGet$longDesc();
	}

	/**
	 * 
	 * @param longDesc
	 *     The LongDesc
	 */
	public void setLongDesc(String longDesc) {
		realmSet$longDesc(longDesc);
	}

	/**
	 * 
	 * @return
	 *     The shortDesc
	 */
	public String getShortDesc() {
		return realmGet$shortDesc();
	}

	/**
	 * 
	 * @param shortDesc
	 *     The ShortDesc
	 */
	public void setShortDesc(String shortDesc) {
		realmSet$shortDesc(shortDesc);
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
     * Only proxy subclasses created by Realm pass the instanceof check and get their object
     * context injected. A Benefits built with new stays unmanaged until it is copied into a Realm.
     */
    public Benefits(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    /**
     * These realmGet$ and realmSet$ methods form the interface contract that Realm's proxy
     * overrides. In this class they are just field reads and writes, so an unmanaged object
     * behaves like a plain bean.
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
    public String realmGet$geoLocation() {
        return geoLocation;
    }

    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$longDesc() {
        return longDesc;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$shortDesc() {
        return shortDesc;
    }

    @Override
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$bannerUrl(String value) {
        bannerUrl = value;
    }

    @Override
    public void realmSet$coverUrl(String value) {
        coverUrl = value;
    }

    @Override
    public void realmSet$deleted(Boolean value) {
        deleted = value;
    }

    @Override
    public void realmSet$geoLocation(String value) {
        geoLocation = value;
    }

    @Override
    public void realmSet$id(Integer value) {
        id = value;
    }

    @Override
    public void realmSet$longDesc(String value) {
        longDesc = value;
    }

    @Override
    public void realmSet$order(Integer value) {
        order = value;
    }

    @Override
    public void realmSet$shortDesc(String value) {
        shortDesc = value;
    }

    @Override
    public void realmSet$updateDate(String value) {
        updateDate = value;
    }
}
