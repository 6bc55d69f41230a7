/*
 * Realm entity for one promotion, filled by Gson from JSON and stored by Realm. Getters read
 * through the realmGet$ accessors rather than the fields, so a managed object read from Realm
 * returns stored values through its generated proxy subclass, while a plain object returns its own
 * fields. distance is the only value this class lets the app write after loading, through
 * setDistance.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_PromotionsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model of a promotion, filled from JSON like Branches. rubroId points at Rubros.id;
 * distance (km) is not in the JSON: SyncUtil.getPromotions stores it from the last location.
 */
public class Promotions extends RealmObject implements com_ralsara_odontos_entity_PromotionsRealmProxyInterface {

    /**
     * Primary key, so copyToRealmOrUpdate with an Id already stored updates that row instead of
     * adding a second one.
     */
    @PrimaryKey
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    /**
     * Kept as the text the JSON sends; this class never parses it.
     */
    @SerializedName("GeoLocation")
    @Expose
    private String geoLocation;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("PhoneNumbers")
    @Expose
    private String phoneNumbers;
    @SerializedName("MobileNumbers")
    @Expose
    private String mobileNumbers;
    @SerializedName("OpenHours")
    @Expose
    private String openHours;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("SiteUrl")
    @Expose
    private String siteUrl;
    /**
     * Boxed, so a JSON without RubroId leaves it null instead of 0.
     */
    @SerializedName("RubroId")
    @Expose
    private Integer rubroId;
    /**
     * Has no public getter; only realmGet$order reads it, and Realm queries can still sort or
     * filter on it by field name.
     */
    @SerializedName("Order")
    @Expose
    private Integer order;
    @SerializedName("UpdateDate")
    @Expose
    private String updateDate;
    /**
     * Boxed, so a JSON without Deleted leaves it null rather than false.
     */
    @SerializedName("Deleted")
    @Expose
    private Boolean deleted;
    @SerializedName("Distance")
    private double distance; //no @Expose

    public Integer getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    public String getGeoLocation() {
        return realmGet$geoLocation();
    }

    public String getAddress() {
        return realmGet$address();
    }

    public String getCity() {
        return realmGet$city();
    }

    public String getPhoneNumbers() {
        return realmGet$phoneNumbers();
    }

    public String getMobileNumbers() {
        return realmGet$mobileNumbers();
    }

    public String getOpenHours() {
        return realmGet$openHours();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getSiteUrl() {
        return realmGet$siteUrl();
    }

    public double getDistance() {
        return realmGet$distance();
    }

    /**
     * Goes through realmSet$, so on a managed object the value is written to the stored row; Realm
     * requires an open write transaction for that.
     */
    public void setDistance(double distance) {
        realmSet$distance(distance);
    }

    /**
     * Realm's generated proxy subclasses run this constructor too. The instanceof check lets them
     * attach their Realm context, while a plain new Promotions() skips it.
     */
    public Promotions(){if (this instanceof RealmObjectProxy) {
        ((RealmObjectProxy)this).realm$injectObjectContext();
    }
    }

    /**
     * On a plain object these accessors read and write the fields directly; the generated proxy
     * overrides them to use the stored row.
     */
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

    @Override
    public String realmGet$description() {
        return description;
    }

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

    /**
     * The only readers of order and rubroId in this class are these accessors.
     */
    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$phoneNumbers() {
        return phoneNumbers;
    }

    @Override
    public Integer realmGet$rubroId() {
        return rubroId;
    }

    @Override
    public String realmGet$siteUrl() {
        return siteUrl;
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

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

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
    public void realmSet$rubroId(Integer value) {
        rubroId = value;
    }

    @Override
    public void realmSet$siteUrl(String value) {
        siteUrl = value;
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
