/*
 * Edge and failure paths behind the catalogue features: a failing sync, location asked for again
 * after pause and resume, and coupon refusals for guests and for members not up to date. It also
 * covers a missing permission, a deleted promotion, a rejected session, leaving the coupon screen
 * before its reply, and the map's permission prompt. The tests run from the launcher against the
 * local backend and change its data between steps.
 */
package com.ralsara.odontos;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.fragment.PromotionDetailFragment;
import com.selnovia.util.ObjectStore;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.List;

import org.junit.Test;

/** The rules and error paths the catalogue jobs rest on. */
public class CatalogueRulesTest extends CatalogueRun {

    @Test
    public void aFailedSyncStillEndsTheLoginAndKeepsNoStampSoTheNextSyncIsFull() throws Exception {
        // Mapping Ads to null returns the list so it can be restored later. After this login, home
        // is still reached, but nothing is stored and no stamp is saved.
        List<JsonObject> ads = backend.catalogue.put("Ads", null);
        loginAsMember();
        assertEquals(asList(), promotionIds());
        assertTrue(AppContext.getInstance().ads.isEmpty());
        assertNull(ObjectStore.getString("LAST_UPDATE_SINCRO"));

        // With the list back and no stamp, the next login syncs everything: all three promotions
        // and both ads.
        backend.catalogue.put("Ads", ads);
        loginAsMember();
        assertEquals(asList(11, 12, 13), promotionIds());
        assertEquals(2, AppContext.getInstance().ads.size());
    }

    @Test
    public void locationIsAskedForAgainWhenTheScreenComesBackBeforeTheFirstFix() throws Exception {
        grantLocation();
        memberUpToDate();
        click(R.id.btn_beneficios);
        // Pausing and resuming before the first fix must ask for location again, or the fix below
        // would never reorder the list.
        pauseAndResume();
        fix(-25.3000, -57.6350);
        assertEquals("20% en óptica", ((TextView) row(0).findViewById(R.id.txtBenefitTitle)).getText().toString());

        row(0).performClick();
        idle();
        click(R.id.btn_genera_cupon);
        pauseAndResume();
        fix(-25.3007, -57.6360);
        idleUntil(() -> text(R.id.txtDiscountCode).startsWith("P13-"));
        // A pause after the code has arrived must not fetch another one: the code shown still
        // matches the backend's first record.
        pauseAndResume();
        assertEquals(backend.discounts.get(0).get("Code").getAsString(), text(R.id.txtDiscountCode));
    }

    @Test
    public void couponIsRefusedToGuestsAndToMembersWhoAreNotUpToDate() throws Exception {
        guestWithCatalogue();
        click(R.id.btn_comercios);
        row(0).performClick();
        idle();
        click(R.id.btn_genera_cupon);
        // A guest is refused through a dialog before any location step.
        assertEquals("Para generar un cupón debe ingresar con su cuenta o registrarse", dialogText(R.id.cu_dialog_message));

        memberWithAccountData();
        openPromotion(0);
        click(R.id.btn_genera_cupon);
        assertEquals("Actualmente no puede acceder a los beneficios", dialogText(R.id.cu_dialog_message));
        // The refusal leaves the member on the promotion detail.
        assertTrue(fragment() instanceof PromotionDetailFragment);
    }

    @Test
    public void couponScreenTellsAMissingPermissionARefusalAndAFailedRequest() throws Exception {
        memberUpToDate();
        openPromotion(2);
        click(R.id.btn_genera_cupon);
        // Without location permission, the coupon screen says so instead of waiting for a fix.
        assertEquals("Es necesario tener permisos para acceder a su ubicación", text(R.id.txtDiscountCode));

        grantLocation();
        // Promotion 13 is flagged deleted only on the backend, so the request reaches the server.
        // The refusal appears in the overdue colour, with the title hidden.
        catalogueRow("Promotions", 13).addProperty("Deleted", true);
        again();
        fix(-25.3007, -57.6360);
        idleUntil(() -> text(R.id.txtDiscountCode).equals("La promoción 13 no está disponible."));
        assertEquals(activity.getResources().getColor(R.color.colorCuotaVencida), ((TextView) view(R.id.txtDiscountCode)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, view(R.id.txtDiscountTitle).getVisibility());

        // Clearing sessions makes the server deny authorization; its message goes to a dialog, and
        // no discount is stored.
        backend.sessions.clear();
        again();
        fix(-25.3007, -57.6360);
        idleUntil(() -> text(R.id.txtDiscountCode).equals("No se pudo obtener el cupón"));
        assertEquals("Authorization has been denied for this request.", dialogText(R.id.cu_dialog_message));
        assertTrue(backend.discounts.isEmpty());
    }

    @Test
    public void couponLeftBeforeItsReplyStaysLeft() throws Exception {
        grantLocation();
        memberUpToDate();
        openPromotion(2);
        click(R.id.btn_genera_cupon);
        backend.sessions.clear();
        Dialog loading;
        // The fix and the back press both happen inside a block synchronized on the backend, so
        // the request is sent and the screen left before the server can do anything under that
        // lock.
        synchronized (backend) {
            fix(-25.3007, -57.6360);
            loading = dialog();
            assertTrue(loading.isShowing());
            activity.onBackPressed();
            idle();
        }
        // Once the reply lands, the loading dialog closes, but the app stays on the promotion
        // detail with no discount stored.
        idleUntil(() -> !loading.isShowing());
        assertTrue(backend.discounts.isEmpty());
        assertTrue(fragment() instanceof PromotionDetailFragment);
    }

    @Test
    public void mapAsksForTheLocationPermissionAndShowsMyLocationOnceGranted() throws Exception {
        MainActivity main = loginAsMember();
        click(R.id.btn_beneficios);
        click(R.id.toolbar_right_image);
        View myLocation = ((View) view(R.id.mapView)).findViewById(2);
        assertEquals(View.GONE, myLocation.getVisibility());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        grantLocation();
        // The result is delivered by hand with request code 123 and both grants 0, which is
        // PERMISSION_GRANTED.
        main.onRequestPermissionsResult(123, asked, new int[]{0, 0});
        assertEquals(View.VISIBLE, myLocation.getVisibility());
    }

    /**
     * Goes through Instrumentation so the activity's own pause and resume callbacks run; idle lets
     * their posted work finish.
     */
    private void pauseAndResume() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle();
    }

    /** Back from the coupon screen to the promotion, and the coupon button again. */
    private void again() {
        activity.onBackPressed();
        idle();
        click(R.id.btn_genera_cupon);
    }
}
