/*
 * Describes one item of a plan as received from JSON through Gson and stored in Realm, keyed by id
 * and tied to a plan only through the numeric planId, with no Realm relation object. Public
 * accessors forward to realmGet$/realmSet$ methods that a managed proxy overrides, so a query
 * result reads database values while a new instance works on its own fields. Percentages, usage
 * and update date stay strings exactly as received, and deletion is a Boolean flag rather than
 * removal of the row.
 */
package com.ralsara.odontos.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.com_ralsara_odontos_entity_PlanItemsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

public class PlanItems extends RealmObject implements com_ralsara_odontos_entity_PlanItemsRealmProxyInterface {

    /**
     * order is only stored; nothing here sorts by it, so any ordering is up to queries or callers.
     */
    @SerializedName(value = "Order")
    @Expose
    private Integer order;

    /**
     * Primary key: a plain insert of a second item with the same id is rejected, while
     * update-style inserts replace the existing row's values.
     */
    @PrimaryKey
    @SerializedName(value = "Id")
    @Expose
    private Integer id;

    /**
     * planId holds the plan's id by value only; nothing checks that such a plan exists.
     */
    @SerializedName(value = "PlanId")
    @Expose
    private Integer planId;

    @SerializedName(value = "Description")
    @Expose
    private String description;

    @SerializedName(value = "CategoryId")
    @Expose
    private Integer categoryId;

    /**
     * Both percentages are strings with no enforced format, so any arithmetic on them needs
     * parsing by the caller.
     */
    @SerializedName(value = "PartnerPercentage")
    @Expose
    private String partnerPercentage;

    @SerializedName(value = "BusinessPercentage")
    @Expose
    private String businessPercentage;

    @SerializedName(value = "Usage")
    @Expose
    private String usage;

    @SerializedName(value = "UpdateDate")
    @Expose
    private String updateDate;

    /**
     * deleted is a boxed Boolean and is null when the JSON omits it, so a test written as if
     * (getDeleted()) throws on that null.
     */
    @SerializedName(value = "Deleted")
    @Expose
    private Boolean deleted;

    /**
     * The injection runs only for Realm's proxy subclass; a plain new PlanItems() stays unmanaged
     * until it is copied into a Realm.
     */
    public PlanItems() {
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

    public Integer getPlanId() {
        return realmGet$planId();
    }

    public void setPlanId(Integer planId) {
        realmSet$planId(planId);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public Integer getCategoryId() {
        return realmGet$categoryId();
    }

    public void setCategoryId(Integer categoryId) {
        realmSet$categoryId(categoryId);
    }

    public String getPartnerPercentage() {
        return realmGet$partnerPercentage();
    }

    public void setPartnerPercentage(String partnerPercentage) {
        realmSet$partnerPercentage(partnerPercentage);
    }

    public String getBusinessPercentage() {
        return realmGet$businessPercentage();
    }

    public void setBusinessPercentage(String businessPercentage) {
        realmSet$businessPercentage(businessPercentage);
    }

    public String getUsage() {
        return realmGet$usage();
    }

    public void setUsage(String usage) {
        realmSet$usage(usage);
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

    /**
     * Base accessors read and write just the fields. A managed proxy replaces them, so logic added
     * here would not apply to items loaded from Realm.
     */
    @Override
    public String realmGet$businessPercentage() {
        return businessPercentage;
    }

    @Override
    public Integer realmGet$categoryId() {
        return categoryId;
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
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$order() {
        return order;
    }

    @Override
    public String realmGet$partnerPercentage() {
        return partnerPercentage;
    }

    @Override
    public Integer realmGet$planId() {
        return planId;
    }

    @Override
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public String realmGet$usage() {
        return usage;
    }

    @Override
    public void realmSet$businessPercentage(String businessPercentage) {
        this.businessPercentage = businessPercentage;
    }

    @Override
    public void realmSet$categoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void realmSet$deleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    /**
     * On a managed object this is not a plain assignment, because Realm does not allow a primary
     * key to change once the object is stored.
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
    public void realmSet$partnerPercentage(String partnerPercentage) {
        this.partnerPercentage = partnerPercentage;
    }

    @Override
    public void realmSet$planId(Integer planId) {
        this.planId = planId;
    }

    @Override
    public void realmSet$updateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public void realmSet$usage(String usage) {
        this.usage = usage;
    }
}
