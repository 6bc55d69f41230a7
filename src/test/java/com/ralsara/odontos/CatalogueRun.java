/*
 * Shared helpers for the catalogue tests. They drive the app through simulated clicks, Robolectric
 * shadows and waits, then read results back from the shown fragment's views, the map view's child
 * tree, the backend's catalogue rows and the default Realm. Most actions end in idle() or
 * idleUntil(), so queued work has run before a test asserts. list(), row() and rowTexts() look up
 * the fragment in R.id.container_body again on each call, so they always read whichever screen is
 * shown at that moment.
 */
package com.ralsara.odontos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.selnovia.util.ObjectStore;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/** Steps and look-ups shared by the catalogue tests. */
public abstract class CatalogueRun extends AppRun {

    /**
     * The image URL is spliced unescaped into a JSON string literal, so "a.png" gives the extra
     * {"ImageUrl": "a.png"} next to the message text.
     */
    static Intent campaign(String message, String imageUrl) {
        return new Intent("pushMessageReceiver").putExtra("message", message)
                .putExtra("extraData", "{\"ImageUrl\": \"" + imageUrl + "\"}");
    }

    void grantLocation() {
        // Grants the permission through the application's shadow, so the app's permission checks
        // pass without any prompt.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The fix gets the current time, and idle() afterwards lets the app's location listeners
        // run before the caller asserts.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Logs the member in and waits for the home to have loaded the account details. */
    MainActivity memberWithAccountData() throws Exception {
        MainActivity main = loginAsMember();
        // The third argument is passed as the app's own loader uses it; the wait ends once the
        // details are stored, however long the home takes.
        idleUntil(() -> ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true) != null);
        return main;
    }

    /** A member with every installment paid, logged in, with the account details loaded. */
    void memberUpToDate() throws Exception {
        // Marking every installment paid before login means the backend finds no unpaid overdue
        // one, so the account details report the member as up to date.
        for (JsonObject cuota : backend.cuotas) {
            cuota.addProperty("Paid", true);
        }
        memberWithAccountData();
    }

    void openPromotion(int position) {
        click(R.id.btn_beneficios);
        // row() inflates a fresh, detached view from the adapter, so this click reaches only
        // listeners the adapter set on the row itself, not the list's item-click listener.
        row(position).performClick();
        idle();
    }

    /** Enters as a guest and waits for the home's catalogue sync. */
    void guestWithCatalogue() throws Exception {
        enterAsGuest();
        // The guest home's sync counts as done once LAST_UPDATE_SINCRO has been written.
        idleUntil(() -> ObjectStore.getString("LAST_UPDATE_SINCRO") != null);
    }

    void menu(MainActivity main, int item) {
        // idle() after the click lets the fragment transaction started by the menu item complete.
        shadowOf(main).clickMenuItem(item);
        idle();
    }

    Fragment fragment() {
        // The cast means this works only while the current activity is a MainActivity.
        return ((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    AdapterView<?> list() {
        View body = fragment().getView();
        // The ids are tried in this order and the first one present in the fragment's view wins.
        // If no id is found, the AssertionError below names the fragment.
        for (int id : new int[]{R.id.listview_viewPromotions, R.id.listview_viewBranches, R.id.grid_viewBenefits,
                R.id.grid_view, R.id.listview_viewPoints, R.id.listview_viewNotifications}) {
            if (body.findViewById(id) != null) return (AdapterView<?>) body.findViewById(id);
        }
        throw new AssertionError("no list on " + fragment());
    }

    View row(int position) {
        AdapterView<?> list = list();
        // A null convertView makes the adapter build a new row on every call, so row(i) called
        // twice returns two separate views.
        return list.getAdapter().getView(position, null, list);
    }

    List<String> rowTexts(int id) {
        List<String> texts = new ArrayList<>();
        // The count and every row are read again from the current list, and the view with the
        // given id in each row must be a TextView. An empty list gives an empty result.
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            texts.add(((TextView) row(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    String webText() {
        // Returns the data argument of the last loadDataWithBaseURL call on wb_content, which is
        // the HTML handed to the WebView, not anything rendered from it.
        return shadowOf((WebView) view(R.id.wb_content)).getLastLoadDataWithBaseURL().data;
    }

    /** The marker rows of the Maps stand-in. */
    ViewGroup markers() {
        // The walk is a fixed index path: the first child of mapView, then the second child's
        // first child. Any change to that view tree breaks it with a cast or null error.
        ViewGroup surface = (ViewGroup) ((ViewGroup) view(R.id.mapView)).getChildAt(0);
        return (ViewGroup) ((ViewGroup) surface.getChildAt(1)).getChildAt(0);
    }

    List<String> markerTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < markers().getChildCount(); i++) {
            // Only the first line of each marker's text is kept, so "Centro\nAbierto" gives
            // "Centro". markers() walks the tree again on every pass.
            titles.add(((TextView) markers().getChildAt(i)).getText().toString().split("\n")[0]);
        }
        return titles;
    }

    String camera() {
        // The 1 is a plain view id inside mapView, not an R.id constant.
        return ((TextView) ((View) view(R.id.mapView)).findViewById(1)).getText().toString();
    }

    /** Waits until Glide has put a picture other than the given one into the view. */
    Drawable loaded(ImageView image, Drawable before) throws InterruptedException {
        // Drawables that are not bitmaps, and the before drawable itself, keep the wait going. A
        // null before therefore accepts the first bitmap that appears.
        idleUntil(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != before);
        return image.getDrawable();
    }

    JsonObject catalogueRow(String table, int id) {
        // This is a linear search by Id over the backend's in-memory table. An id that is not
        // there ends in the AssertionError below, which names the table and the id.
        for (JsonObject row : backend.catalogue.get(table)) {
            if (row.get("Id").getAsInt() == id) return row;
        }
        throw new AssertionError(table + " " + id);
    }

    static List<Integer> promotionIds() {
        List<Integer> ids = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        // Sorting by id keeps the returned order stable whatever order the rows were stored in.
        for (Promotions p : realm.where(Promotions.class).sort("id", Sort.ASCENDING).findAll()) {
            ids.add(p.getId());
        }
        // The ids were copied out as ints, so they stay usable after the instance opened above is
        // closed.
        realm.close();
        return ids;
    }

    static Promotions promotion(int id) {
        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the object, so its fields can still be read after the realm is
        // closed on the next line.
        Promotions promotion = realm.copyFromRealm(realm.where(Promotions.class).equalTo("id", id).findFirst());
        realm.close();
        return promotion;
    }
}
