/*
 * Mirrors server catalogue data into the default Realm and reads it back. sync queues a request
 * carrying the last stored sync stamp. On success it upserts every returned list in one
 * transaction, stores the rules text, purges rows flagged deleted, rebuilds the in-memory ad list
 * on AppContext and only then saves the new stamp. Each reader opens and closes its own Realm
 * instance per call: getAds and getPendingPhoto return detached copies, while getPromotions writes
 * distances and returns live results.
 */
package com.ralsara.odontos.util;

import android.location.Location;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.entity.Ads;
import com.ralsara.odontos.entity.Benefits;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.entity.Categories;
import com.ralsara.odontos.entity.ImagePhoto;
import com.ralsara.odontos.entity.PlanItems;
import com.ralsara.odontos.entity.Plans;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.ws.sincro.SincroAccess;
import com.ralsara.odontos.ws.sincro.SincroResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.StringUtils;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

public class SyncUtil {
    /**
     * Returns detached copies of every stored ad sorted by "order" ascending; rows flagged deleted
     * are not filtered out here.
     */
    public static List<Ads> getAds() {
        List<Ads> ads = null;
        Realm realm = Realm.getDefaultInstance();
        ads = realm.copyFromRealm(realm.where(Ads.class).findAll().sort("order"));
        realm.close();
        return ads;
    }

    /**
     * Returns a detached copy of the photo with the earliest "date" among those whose "uploaded"
     * value is 0, or null when there are none.
     */
    public static ImagePhoto getPendingPhoto() {
        ImagePhoto ret = null;
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<ImagePhoto> query = realm.where(ImagePhoto.class);
        // The emptiness check comes first because first() on an empty result throws.
        if (!query.equalTo("uploaded", 0).findAll().sort("date").isEmpty())
            ret = realm.copyFromRealm(query.equalTo("uploaded", 0).findAll().sort("date").first());
        realm.close();
        return ret;
    }

    /**
     * Counts photos whose "uploaded" value is 0; any failure opening or querying Realm yields 0
     * instead of an exception.
     */
    public static long countPendingPhotos() {
        long ret = 0;
        try {
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<ImagePhoto> query = realm.where(ImagePhoto.class);
             ret = query.equalTo("uploaded", 0).count();
            realm.close();
        } catch (Exception ex) {

        }
        return ret;
    }


    /**
     * Stores a fresh distance on each non-deleted promotion, then returns promotions filtered by
     * rubroId ("0" means no filter). They are sorted by distance ascending, or by "order"
     * descending when location is null. The results stay readable while the caller holds its own
     * Realm instance open on this thread.
     */
    public static RealmResults<Promotions> getPromotions(String rubroId, Location location) {
        RealmResults<Promotions> promotions = null;
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Promotions> notDeletedPromotions = null;
        notDeletedPromotions = realm.where(Promotions.class).equalTo("deleted", false).findAll();

        // The arrays start as distance ascending and keep that when there are no non-deleted
        // promotions, so an empty store, or a call with a location, sorts by distance.
        String [] sortFields = new String[]{"distance"};
        Sort [] sortOrders = new Sort[]{Sort.ASCENDING};

        // When this thread's Realm already has a transaction open, no new one is begun, and the
        // commit below commits that open transaction.
        if (!realm.isInTransaction()) {
            realm.beginTransaction();
        }
        for (Promotions promo : notDeletedPromotions) {
            try {
                String pos = promo.getGeoLocation();
                // Stored positions are "lat;lng" text. A missing part, a bad number or a null
                // string throws, is logged, and leaves that promotion's stored distance unchanged.
                String[] latLngParts = pos.split(";");
                LatLng target = new LatLng(Float.parseFloat(latLngParts[0]), Float.parseFloat(latLngParts[1]));
                // This branch is reached only after the promotion's position parses. With a null
                // location, the sort therefore switches to "order" only when at least one position
                // is valid; otherwise stored distances stay as they were and the sort stays on
                // distance.
                if (location != null) {
                    LatLng origen = new LatLng(location.getLatitude(), location.getLongitude());
                    Double distance = SphericalUtil.computeDistanceBetween(target, origen);
                    // The value from computeDistanceBetween is divided by 1000 before it is stored, e.g.
                    // 2500 becomes 2.5.
                    promo.setDistance(distance / 1000);
                } else {
                    // without a location, sort by "order" descending instead of distance
                    sortFields[0] = "order";
                    sortOrders[0] = Sort.DESCENDING;
                }
            } catch (Exception e) {
                Log.e("latlong", "refreshGrid: ", e);
            }
        }
        if (realm.isInTransaction()) {
            realm.commitTransaction();
        }

        RealmQuery<Promotions> query = null;
        // "0" selects every promotion. Any other value must parse as an integer, so "12" matches
        // rubroId 12 and a non-numeric value throws NumberFormatException. Neither query filters
        // on "deleted", so flagged rows not yet purged are included.
        if (!rubroId.equals("0")) {
            Log.d("Idrubro", "refreshGrid: " + rubroId);
            query = realm.where(Promotions.class).equalTo("rubroId", Integer.parseInt(rubroId));
        } else {
            query = realm.where(Promotions.class);
        }
        promotions = query.sort(sortFields,sortOrders).findAll();
        realm.close();

        return promotions;
    }

    /**
     * Hard-deletes rows flagged deleted from the seven listed entity types in one transaction on
     * its own Realm instance. The sync listener calls it after committing its upsert.
     */
    private static void purgeDeleted() {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.where(Ads.class).equalTo("deleted", true).findAll().deleteAllFromRealm();
        realm.where(Promotions.class).equalTo("deleted", true).findAll().deleteAllFromRealm();
        realm.where(Benefits.class).equalTo("deleted", true).findAll().deleteAllFromRealm();
        realm.where(Branches.class).equalTo("deleted", true).findAll().deleteAllFromRealm();
        realm.where(Categories.class).equalTo("deleted", true).findAll().deleteAllFromRealm();
        realm.where(Plans.class).equalTo("deleted", true).findAll().deleteAllFromRealm();
        realm.where(PlanItems.class).equalTo("deleted", true).findAll().deleteAllFromRealm();

        realm.commitTransaction();
        realm.close();
    }


    public static void sync() {
        sync(null);
    }

    /**
     * Queues a sync request that carries the stored LAST_UPDATE_SINCRO value when there is one.
     * The callback receives execute() on both success and error, so the call cannot tell
     * them apart.
     */
    public static void sync(final ActionCallback callback){
        try {
                // The stamp is null before the first successful sync, which selects the
                // SincroAccess constructor without a stamp below.
                String lastupdate = ObjectStore.getString("LAST_UPDATE_SINCRO");
                Response.Listener<SincroResponse> listener =
                        new Response.Listener<SincroResponse>() {
                            public void onResponse(SincroResponse response) {
                                Realm realm = Realm.getDefaultInstance();
                                // All response lists are passed to copyToRealmOrUpdate inside one transaction,
                                // and this happens before purgeDeleted runs.
                                realm.beginTransaction();
                                realm.copyToRealmOrUpdate(response.getAds());
                                realm.copyToRealmOrUpdate(response.getPlans());
                                realm.copyToRealmOrUpdate(response.getPlanItems());
                                realm.copyToRealmOrUpdate(response.getBenefits());
                                realm.copyToRealmOrUpdate(response.getPromotions());
                                realm.copyToRealmOrUpdate(response.getBranches());
                                realm.copyToRealmOrUpdate(response.getCategories());
                                realm.copyToRealmOrUpdate(response.getRubros());
                                realm.commitTransaction();
                                realm.close();

                                // Rules text is kept only when non-empty, so a reply without rules
                                // leaves the previous "RULES" value in place.
                                if (!StringUtils.isEmpty(response.getRulesBody())) {
                                    ObjectStore.putString("RULES", response.getRulesBody());
                                }

                                // Purging after the upsert also removes rows the server has just
                                // sent with their deleted flag set.
                                purgeDeleted();
                                List<Ads> storedAds = getAds();
                                // The shared AppContext ad list is replaced with plain Ads objects
                                // that hold only image URL, order and seconds, in the "order"
                                // sorting of getAds.
                                AppContext.getInstance().ads.clear();
                                for (Ads ad : storedAds) {
                                    Ads newAd = new Ads();
                                    newAd.setImageUrl(ad.getImageUrl());
                                    newAd.setOrder(ad.getOrder());
                                    newAd.setSeconds(ad.getSeconds());
                                    AppContext.getInstance().ads.add(newAd);
                                }

                                // The stamp is saved only after the data work, so if an earlier
                                // step throws, the next sync sends the old stamp again.
                                ObjectStore.putString("LAST_UPDATE_SINCRO", response.getLastUpdate());
                                Log.d("Sincro", "Sincro done");
                                try{
                                    if (callback != null) {
                                        callback.execute();
                                    }
                                } catch (Exception ex){
                                    LogUtil.log(LogUtil.LEVEL_ERROR, ex.getMessage(), "doSincro doAction(0)");
                                }
                            }
                        };

                Response.ErrorListener errorListener =
                        new Response.ErrorListener() {

                            // A failed request is logged at ERROR and the callback still runs, as
                            // it does on success.
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    LogUtil.log(LogUtil.LEVEL_ERROR, error.getMessage(), "doSincro response error");
                                    if (callback!= null){
                                        callback.execute();
                                    }
                                } catch (Exception ex) {
                                    LogUtil.log(LogUtil.LEVEL_ERROR, ex.getMessage(), "doSincro response error catch");
                                }
                            }
                        };
                // The two branches differ only in whether the stored stamp is passed to
                // SincroAccess.
                if (lastupdate != null) {
                    SincroAccess sincroAccess =
                            new SincroAccess(listener, errorListener, lastupdate);
                    sincroAccess.queueCall(AppContext.getInstance());

                } else {
                    SincroAccess sincroAccess =
                            new SincroAccess(listener, errorListener);
                    sincroAccess.queueCall(AppContext.getInstance());
                }

        } catch (Exception ex) {
            // Failures while building or queueing the request are only logged; the callback does
            // not run in this case.
            LogUtil.log(LogUtil.LEVEL_ERROR, ex.getMessage(), "doSincro");

        }

    }
}
