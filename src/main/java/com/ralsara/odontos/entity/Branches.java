/*
 * Holds one branch record from JSON, covering the title, location, image, address, phone and
 * mobile numbers, opening hours, email, city, order, update date and deleted flag, plus a distance
 * value. Gson maps the JSON keys and Realm stores the object with id as the primary key. Each
 * public getter and setter routes through the realmGet$ or realmSet$ method of the proxy
 * interface. Those methods touch the private fields on a plain instance and are overridden by a
 * managed Realm proxy to reach the stored row. Distance differs from the other fields in how Gson
 * treats it, as noted at its declaration.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_BranchesRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Branches extends RealmObject implements com_ralsara_odontos_entity_BranchesRealmProxyInterface {

	/**
	 * The primary key gives each stored branch a unique id. As a wrapper type it can be null when
	 * the JSON omits Id.
	 */
	@PrimaryKey
	@SerializedName("Id")
	@Expose
	private Integer id;
	@SerializedName("Title")
	@Expose
	private String title;
	@SerializedName("GeoLocation")
	@Expose
	private String geoLocation;
	@SerializedName("ImageUrl")
	@Expose
	private String imageUrl;
	@SerializedName("Address")
	@Expose
	private String address;
	/**
	 * Phone numbers, mobile numbers and opening hours are each one string exactly as received.
	 * This class does no splitting or formatting of them.
	 */
	@SerializedName("PhoneNumbers")
	@Expose
	private String phoneNumbers;
	@SerializedName("OpenHours")
	@Expose
	private String openHours;
	@SerializedName("MobileNumbers")
	@Expose
	private String mobileNumbers;
	@SerializedName("Email")
	@Expose
	private String email;
	@SerializedName("Order")
	@Expose
	private Integer order;
	@SerializedName("UpdateDate")
	@Expose
	private String updateDate;
	@SerializedName("Deleted")
	@Expose
	private Boolean deleted;
	/**
	 * City is a separate key from Address. Gson fills each one independently, so either can be
	 * null while the other is set.
	 */
	@SerializedName("City")
	@Expose
	private String city;
	@SerializedName("Distance")
	private double distance; //no @Expose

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
	 *     The title
	 */
	public String getTitle() {
		return realmGet$title();
	}

	/**
	 * 
	 * @param title
	 *     The Title
	 */
	public void setTitle(String title) {
		realmSet$title(title);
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
	 *     The imageUrl
	 */
	public String getImageUrl() {
		return realmGet$imageUrl();
	}

	/**
	 * 
	 * @param imageUrl
	 *     The ImageUrl
	 */
	public void setImageUrl(String imageUrl) {
		realmSet$imageUrl(imageUrl);
	}

	/**
	 * 
	 * @return
	 *     The address
	 */
	public String getAddress() {
		return realmGet$address();
	}

	/**
	 * 
	 * @param address
	 *     The Address
	 */
	public void setAddress(String address) {
		realmSet$address(address);
	}

	/**
	 * 
	 * @return
	 *     The phoneNumbers
	 */
	public String getPhoneNumbers() {
		return realmGet$phoneNumbers();
	}

	/**
	 * 
	 * @param phoneNumbers
	 *     The PhoneNumbers
	 */
	public void setPhoneNumbers(String phoneNumbers) {
		realmSet$phoneNumbers(phoneNumbers);
	}

	/**
	 * 
	 * @return
	 *     The mobileNumbers
	 */
	public String getMobileNumbers() {
		return realmGet$mobileNumbers();
	}

	/**
	 * 
	 * @param mobileNumbers
	 *     The MobileNumbers
	 */
	public void setMobileNumbers(String mobileNumbers) {
		realmSet$mobileNumbers(mobileNumbers);
	}

	/**
	 * 
	 * @return
	 *     The openHours
	 */
	public String getOpenHours() {
		return realmGet$openHours();
	}

	/**
	 * 
	 * @param openHours
	 *     The OpenHours
	 */
	public void setOpenHours(String openHours) {
		realmSet$openHours(openHours);
	}

	/**
	 * 
	 * @return
	 *     The email
	 */
	public String getEmail() {
		return realmGet$email();
	}

	/**
	 * 
	 * @param email
	 *     The Email
	 */
	public void setEmail(String email) {
		realmSet$email(email);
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
	 * 
	 * @return
	 *     The city
	 */
	public String getCity() {
		return realmGet$city();
	}

	/**
	 * 
	 * @param city
	 *     The City
	 */
	public void setCity(String city) {
		realmSet$city(city);
	}

	/**
	 * This returns a primitive, so a branch whose distance was never set reads as 0.0, not null.
	 * Callers cannot tell "unset" apart from a real zero distance.
	 */
	public double getDistance() {
		return realmGet$distance();
	}

	/**
	 * This is the only way distance gets a non-default value when Gson skips the field. On a
	 * managed object the write goes through realmSet$distance, which the proxy overrides.
	 */
	public void setDistance(double distance) {
		realmSet$distance(distance);
	}

    /**
     * Realm instantiates managed branches as proxy subclasses, and those have their object context
     * injected here. A Branches made with new skips the branch and keeps plain field storage.
     */
    public Branches(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public Boolean realmGet$deleted() {
        return deleted;
    }

    /**
     * This is the only primitive accessor pair in the class. The other wrapper-typed fields can
     * return null, but this one cannot.
     */
    @Override
    public double realmGet$distance() {
        return distance;
    }

    @Override
    public String realmGet$email() {
        return email;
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
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$mobileNumbers() {
        return mobileNumbers;
    }

    @Override
    public String realmGet$openHours() {
        return openHours;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$phoneNumbers() {
        return phoneNumbers;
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
    public void realmSet$address(String value) {
        address = value;
    }

    @Override
    public void realmSet$city(String value) {
        city = value;
    }

    @Override
    public void realmSet$deleted(Boolean value) {
        deleted = value;
    }

    /**
     * Assigning here on an unmanaged instance only changes this object. A managed proxy overrides
     * the method so the value reaches the stored row instead.
     */
    @Override
    public void realmSet$distance(double value) {
        distance = value;
    }

    @Override
    public void realmSet$email(String value) {
        email = value;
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
    public void realmSet$imageUrl(String value) {
        imageUrl = value;
    }

    @Override
    public void realmSet$mobileNumbers(String value) {
        mobileNumbers = value;
    }

    @Override
    public void realmSet$openHours(String value) {
        openHours = value;
    }

    @Override
    public void realmSet$order(Integer value) {
        order = value;
    }

    @Override
    public void realmSet$phoneNumbers(String value) {
        phoneNumbers = value;
    }

    @Override
    public void realmSet$title(String value) {
        title = value;
    }

    @Override
    public void realmSet$updateDate(String value) {
        updateDate = value;
    }
}
