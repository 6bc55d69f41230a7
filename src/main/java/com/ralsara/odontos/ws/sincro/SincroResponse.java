/*
 * Gson target for the catalogue sync reply: eight entity lists, a rules text and the LastUpdate
 * marker. Each list starts as an empty ArrayList, and Gson replaces it only when its key is
 * present. These defaults rely on Gson calling the implicit no-argument constructor. Adding only
 * constructors that take arguments would leave absent lists null. The getters hand out the held
 * lists themselves.
 */
package com.ralsara.odontos.ws.sincro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralsara.odontos.entity.Ads;
import com.ralsara.odontos.entity.Benefits;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.entity.Categories;
import com.ralsara.odontos.entity.PlanItems;
import com.ralsara.odontos.entity.Plans;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.entity.Rubros;
import com.selnovia.network.ApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalogue rows changed since LastUpdate. A list the reply omits stays empty, because each one is
 * stored as it is.
 */
public class SincroResponse extends ApiResponse {

    /**
     * A key that is present with an explicit JSON null replaces this empty list with null, unlike
     * a key that is absent.
     */
    @SerializedName("Ads")
    @Expose
    private List<Ads> ads = new ArrayList<>();

    @SerializedName("Plans")
    @Expose
    private List<Plans> plans = new ArrayList<>();

    @SerializedName("PlanItems")
    @Expose
    private List<PlanItems> planItems = new ArrayList<>();

    @SerializedName("Benefits")
    @Expose
    private List<Benefits> benefits = new ArrayList<>();

    @SerializedName("Promotions")
    @Expose
    private List<Promotions> promotions = new ArrayList<>();

    @SerializedName("Branches")
    @Expose
    private List<Branches> branches = new ArrayList<>();

    @SerializedName("Categories")
    @Expose
    private List<Categories> categories = new ArrayList<>();

    @SerializedName("Rubros")
    @Expose
    private List<Rubros> rubros = new ArrayList<>();

    /**
     * Unlike the lists, this field and lastUpdate have no default, so they stay null when the
     * reply omits them.
     */
    @SerializedName("RulesBody")
    @Expose
    private String rulesBody;

    /**
     * Kept as the server's text. Nothing in this class parses or compares it.
     */
    @SerializedName("LastUpdate")
    @Expose
    private String lastUpdate;

    public List<Ads> getAds() {
        return ads;
    }

    public List<Plans> getPlans() {
        return plans;
    }

    public List<PlanItems> getPlanItems() {
        return planItems;
    }

    public List<Benefits> getBenefits() {
        return benefits;
    }

    public List<Promotions> getPromotions() {
        return promotions;
    }

    public List<Branches> getBranches() {
        return branches;
    }

    public List<Categories> getCategories() {
        return categories;
    }

    public List<Rubros> getRubros() {
        return rubros;
    }

    public String getRulesBody() {
        return rulesBody;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }
}
