/*
 * End-to-end tests of the catalogue features, each started from the launcher against the local
 * backend. They cover the sync into Realm, the promotion list's filtering and distance order,
 * coupon codes, maps, branches, benefits, plans with their tariff annex, points, notifications,
 * rotating bottom ads and push campaign dialogs. Tests change the backend's rows or accounts
 * between logins, then read the outcome from screens, Realm, AppContext, ObjectStore or what the
 * backend recorded.
 */
package com.ralsara.odontos;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.ralsara.odontos.entity.Ads;
import com.ralsara.odontos.entity.Benefits;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.entity.Categories;
import com.ralsara.odontos.entity.PlanItems;
import com.ralsara.odontos.entity.Plans;
import com.ralsara.odontos.entity.Points;
import com.ralsara.odontos.entity.Rubros;
import com.ralsara.odontos.fragment.BenefitDetailFragment;
import com.ralsara.odontos.fragment.BranchDetailFragment;
import com.ralsara.odontos.fragment.DiscountFragment;
import com.ralsara.odontos.fragment.MapFragment;
import com.ralsara.odontos.fragment.PlanAnnexFragment;
import com.ralsara.odontos.fragment.PlanDetailFragment;
import com.ralsara.odontos.fragment.PromotionDetailFragment;
import com.selnovia.util.ObjectStore;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The catalogue jobs, each run from the app's start as a user would. */
public class CatalogueJobsTest extends CatalogueRun {

    @Test
    public void catalogueSyncStoresEveryListPurgesDeletedRowsAndResumesFromItsStamp() throws Exception {
        // The first login runs a full sync: three promotions, two rows in each other table, four
        // plan items, and a stamp set to the newest update date seen.
        loginAsMember();
        assertEquals(asList(11, 12, 13), promotionIds());
        Realm realm = Realm.getDefaultInstance();
        for (Class<? extends io.realm.RealmModel> table : asList(Rubros.class, Branches.class, Benefits.class,
                Plans.class, Categories.class, Ads.class)) {
            assertEquals(table.getSimpleName(), 2, realm.where(table).count());
        }
        assertEquals(4, realm.where(PlanItems.class).count());
        realm.close();
        assertEquals(2, AppContext.getInstance().ads.size());
        assertEquals("2026-12-01T10:00:00", ObjectStore.getString("LAST_UPDATE_SINCRO"));

        // Row 11 changes without a newer UpdateDate, so a sync that resumes from the stored stamp
        // must skip it. Row 12 carries a newer date, and row 13 is flagged deleted.
        catalogueRow("Promotions", 11).addProperty("Title", "Cambio sin fecha nueva");
        catalogueRow("Promotions", 12).addProperty("Title", "20% en cafetería");
        catalogueRow("Promotions", 12).addProperty("UpdateDate", "2026-12-05T08:00:00");
        catalogueRow("Promotions", 13).addProperty("Deleted", true);
        catalogueRow("Promotions", 13).addProperty("UpdateDate", "2026-12-04T08:00:00");
        // Logging in again runs the sync once more, this time from the saved stamp.
        loginAsMember();

        // Row 13 is purged, row 11 keeps its old title and row 12 takes its new one. The stamp
        // moves to row 12's date, the later of the two changed rows.
        assertEquals(asList(11, 12), promotionIds());
        assertEquals("2x1 en pizzas", promotion(11).getTitle());
        assertEquals("20% en cafetería", promotion(12).getTitle());
        // The second sync does not duplicate ads: there are still two.
        assertEquals(2, AppContext.getInstance().ads.size());
        assertEquals("2026-12-05T08:00:00", ObjectStore.getString("LAST_UPDATE_SINCRO"));
    }

    @Test
    public void promotionsFilterByRubroPutTheNearestFirstAndOpenTheirDetail() throws Exception {
        grantLocation();
        loginAsMember();
        click(R.id.btn_beneficios);
        assertEquals(asList("2x1 en pizzas", "15% en cafetería", "20% en óptica"), rowTexts(R.id.txtBenefitTitle));
        // Distances stay blank until a location fix arrives.
        assertEquals(asList("", "", ""), rowTexts(R.id.txtDistancia));

        Spinner rubros = view(R.id.spnRubros);
        // Spinner position 1 narrows the list to two promotions; setting it back to 0 restores all
        // three before the fix.
        rubros.setSelection(1);
        idle();
        assertEquals(asList("2x1 en pizzas", "15% en cafetería"), rowTexts(R.id.txtBenefitTitle));
        rubros.setSelection(0);
        idle();

        // After a fix, the list is reordered by distance, nearest first. String.format builds the
        // expected text so its decimal separator matches the default locale, as on screen.
        fix(-25.3000, -57.6350);
        assertEquals(asList("20% en óptica", "2x1 en pizzas", "15% en cafetería"), rowTexts(R.id.txtBenefitTitle));
        assertEquals(asList(String.format("%.2f km.", 0.11), String.format("%.2f km.", 1.93),
                String.format("%.2f km.", 5.55)), rowTexts(R.id.txtDistancia));

        // Row 0 is now the nearest promotion, so the detail opened is the optics one, not the
        // first in sync order.
        row(0).performClick();
        idle();
        assertTrue(fragment() instanceof PromotionDetailFragment);
        assertEquals("20% en óptica", text(R.id.txtPromotionDetalleTitulo));
        assertEquals("Asunción, Av. Mariscal López 2500", text(R.id.txtPromotionDireccion));
        assertEquals("021 300 400", text(R.id.txtPromotionTelefono));
        assertEquals("0983 500 600", text(R.id.txtPromotionCelular));
        assertEquals("Lun a Vie 08:00 a 18:00", text(R.id.txtPromotionHorario));
        assertEquals("optica@example.com", text(R.id.txtPromotionEmail));
        click(R.id.ll_site);
        // The site row starts an intent whose data is the promotion's web address.
        assertEquals("http://optica.example", shadowOf(activity).getNextStartedActivity().getDataString());

        click(R.id.btn_ver_map);
        assertTrue(fragment() instanceof MapFragment);
        // The camera is read as latitude, longitude and zoom, centred on the promotion.
        assertEquals("-25.30060, -57.63590  zoom 12", camera());
    }

    @Test
    public void couponCodeIsAskedForOnlyWithin100mOfThePromotion() throws Exception {
        grantLocation();
        memberUpToDate();
        openPromotion(2);
        click(R.id.btn_genera_cupon);
        assertTrue(fragment() instanceof DiscountFragment);
        // This fix is too far away for a code, so nothing is sent to the backend's discounts,
        // which later hold exactly one entry.
        fix(-25.2950, -57.6359);
        assertEquals("No se encuentra dentro del local para obtener el cupón", text(R.id.txtDiscountCode));

        // Going back and pressing the button again opens a new coupon screen, which waits for a
        // new fix.
        activity.onBackPressed();
        idle();
        click(R.id.btn_genera_cupon);
        // This fix is within 100 m, so a code is requested; it begins with P followed by the
        // promotion id.
        fix(-25.3007, -57.6360);
        idleUntil(() -> text(R.id.txtDiscountCode).startsWith("P13-"));
        assertEquals(1, backend.discounts.size());
        // The code on screen is exactly the one the backend recorded, for promotion 13.
        assertEquals(backend.discounts.get(0).get("Code").getAsString(), text(R.id.txtDiscountCode));
        assertEquals("13", backend.discounts.get(0).get("PromotionId").getAsString());
        assertEquals(View.VISIBLE, view(R.id.txtDiscountTitle).getVisibility());
    }

    @Test
    public void mapsShowMarkersWhoseInfoWindowsOpenTheDetail() throws Exception {
        guestWithCatalogue();
        click(R.id.btn_comercios);
        click(R.id.toolbar_right_image);
        // Marker titles come in the same order as the promotions list.
        assertEquals(asList("2x1 en pizzas", "15% en cafetería", "20% en óptica"), markerTitles());
        markers().getChildAt(1).performClick();
        idle();
        assertTrue(fragment() instanceof PromotionDetailFragment);
        assertEquals("15% en cafetería", text(R.id.txtPromotionDetalleTitulo));

        // Three back presses undo detail, map and list, returning to the home buttons.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            idle();
        }
        click(R.id.btn_sucursales);
        click(R.id.toolbar_right_image);
        assertEquals(asList("Sucursal Centro", "Sucursal Villa Morra"), markerTitles());
        markers().getChildAt(0).performClick();
        idle();
        assertTrue(fragment() instanceof BranchDetailFragment);
        assertEquals("Sucursal Centro", text(R.id.txtBranchDetalleTitulo));
    }

    @Test
    public void branchListOpensTheBranchDetail() throws Exception {
        guestWithCatalogue();
        click(R.id.btn_sucursales);
        assertEquals(asList("Sucursal Centro", "Sucursal Villa Morra"), rowTexts(R.id.txtBranchTitle));
        assertEquals(asList("Asunción", "Asunción"), rowTexts(R.id.txtBranchCity));
        // Row 1 opens the second branch; its map then centres on that branch at zoom 12.
        row(1).performClick();
        idle();
        assertEquals("Sucursal Villa Morra", text(R.id.txtBranchDetalleTitulo));
        assertEquals("Av. Mariscal López 3800, Asunción", text(R.id.txtBranchDireccion));
        assertEquals("021 610 000", text(R.id.txtBranchTelefono));
        assertEquals("0981 610 000", text(R.id.txtBranchCelular));
        assertEquals("Lun a Sáb 08:00 a 20:00", text(R.id.txtBranchHorario));
        assertEquals("villamorra@dental-portal.example", text(R.id.txtBranchEmail));
        click(R.id.btn_ver_map);
        assertEquals("-25.29400, -57.57900  zoom 12", camera());
    }

    @Test
    public void benefitsListOpensTheBenefitDetail() throws Exception {
        menu(loginAsMember(), R.id.menu_beneficios);
        assertEquals(asList("Urgencias 24 horas", "Radiografías sin costo"), rowTexts(R.id.txtBenefitTitle));
        row(1).performClick();
        idle();
        assertTrue(fragment() instanceof BenefitDetailFragment);
        assertEquals("Radiografías sin costo", text(R.id.txtBenefitDetalleTitulo));
        assertTrue(webText().contains("Radiografías periapicales incluidas en todos los planes."));
    }

    @Test
    public void plansOpenTheirDetailAndTheTariffAnnexByCategory() throws Exception {
        menu(loginAsMember(), R.id.menu_planes);
        // Two plans are listed; row 1, the second plan, is the one whose detail and annex are
        // checked.
        assertEquals(2, list().getAdapter().getCount());
        row(1).performClick();
        idle();
        assertTrue(fragment() instanceof PlanDetailFragment);
        assertEquals("Plan Familiar", text(R.id.txtPlanDetalleTitulo));
        assertTrue(webText().contains("Cobertura para el titular y su grupo familiar."));

        click(R.id.btn_ver_tarifas_plan);
        assertTrue(fragment() instanceof PlanAnnexFragment);
        assertEquals("Plan Familiar", text(R.id.txtPlanAnnexTitle));
        TableLayout table = view(R.id.annexTable);
        List<String> rows = new ArrayList<>();
        // Flattens the annex table into one string per row, with cells trimmed and joined by bars.
        // A category header has a single cell, so it has no bar.
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            StringBuilder cells = new StringBuilder();
            for (int j = 0; j < row.getChildCount(); j++) {
                cells.append(((TextView) row.getChildAt(j)).getText().toString().trim()).append(j + 1 < row.getChildCount() ? "|" : "");
            }
            rows.add(cells.toString());
        }
        // Expected layout: a header row, then each category followed by its items with two
        // percentages and a usage limit.
        assertEquals(asList("Especialidad|Socio|Dentara|Uso", "Prevención", "Limpieza y fluorización|100%|0%|2 por año",
                "Tratamientos", "Endodoncia|50%|50%|1 por año"), rows);
    }

    @Test
    public void pointsAreFetchedStoredAndListedNewestFirst() throws Exception {
        menu(loginAsMember(), R.id.menu_puntos);
        // Points arrive by request after the menu opens, so the test waits for three rows.
        idleUntil(() -> list().getAdapter().getCount() == 3);
        assertEquals(asList("Canje en farmacia", "Limpieza dental", "Consulta de control"), rowTexts(R.id.txtTitle));
        assertEquals(asList("20", "30", "50"), rowTexts(R.id.txtQuantity));
        // Only the redeemed entry shows a used date; the others stay blank.
        assertEquals(asList("2026-11-20T16:00:00", "", ""), rowTexts(R.id.txtUsed));
        // Points are also stored in Realm, not just shown.
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Points.class).count());
        realm.close();
    }

    @Test
    public void notificationsAreListedNewestFirstAndOneWithAnImageOpensTheCampaign() throws Exception {
        // A newer notification is added to the first account before login, so it must sort ahead
        // of the existing one.
        backend.accounts.get(0).getAsJsonArray("Notifications").add(JsonParser.parseString(
                "{\"SentCloudMsgId\": 502, \"SentDate\": \"10/12/2026 09:00\", \"Message\": \"Su turno fue confirmado\"}"));
        menu(memberWithAccountData(), R.id.menu_notificaciones);
        assertEquals(asList("Su turno fue confirmado", "Campaña de prevención: 20% en limpiezas"), rowTexts(R.id.txtmessage));
        assertEquals(asList("10/12/2026 09:00", "01/12/2026 10:00"), rowTexts(R.id.txtdate));

        // Tapping a notification without an image opens nothing, so the latest dialog stays the
        // same object.
        Dialog before = dialog();
        row(0).performClick();
        idle();
        assertSame(before, dialog());
        View withImage = row(1);
        // Only a row with an image shows the image view, and tapping it opens a new dialog with
        // the campaign text.
        assertEquals(View.VISIBLE, withImage.findViewById(R.id.imageView).getVisibility());
        withImage.performClick();
        idle();
        assertNotSame(before, dialog());
        assertTrue(dialog().isShowing());
        assertEquals("Campaña de prevención: 20% en limpiezas", dialogText(R.id.txtText));
    }

    @Test
    public void bottomAdsShowTheSyncedAdsInTurn() throws Exception {
        menu(loginAsMember(), R.id.menu_beneficios);
        ImageView bottom = view(R.id.ads_bottom);
        // adsImageUrl names the ad now shown; either of the two may come first.
        String first = AppContext.getInstance().adsImageUrl;
        assertTrue(asList("~/img/ad1.png", "~/img/ad2.png").contains(first));
        Drawable shown = loaded(bottom, null);

        // Advances fake time one second at a time, up to eight, until the ad changes, because how
        // long the first ad has left is unknown here.
        for (int s = 0; s < 8 && first.equals(AppContext.getInstance().adsImageUrl); s++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String second = AppContext.getInstance().adsImageUrl;
        assertEquals(first.equals("~/img/ad1.png") ? "~/img/ad2.png" : "~/img/ad1.png", second);
        shown = loaded(bottom, shown);

        // Timed from the switch, the second ad stays up for its own duration: 5 s for ad1, 8 s for
        // ad2. For example, with ad1 second, it is still shown after 4 s and the first ad returns
        // after the 5th.
        int seconds = second.equals("~/img/ad1.png") ? 5 : 8;
        ShadowLooper.idleMainLooper(seconds - 1, TimeUnit.SECONDS);
        assertEquals(second, AppContext.getInstance().adsImageUrl);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(first, AppContext.getInstance().adsImageUrl);
        loaded(bottom, shown);
    }

    @Test
    public void pushCampaignShowsItsDialogAndTheNextOneOnlyAfterClosing() throws Exception {
        // Campaigns arrive through the local broadcast manager of the logged-in activity.
        LocalBroadcastManager push = LocalBroadcastManager.getInstance(loginAsMember());
        push.sendBroadcast(campaign("Promo de invierno", "~/img/campaign1.png"));
        idle();
        Dialog first = dialog();
        assertTrue(first.isShowing());
        assertEquals("Promo de invierno", dialogText(R.id.txtText));
        loaded((ImageView) first.findViewById(R.id.cu_dialog_image), null);

        // While the first campaign dialog is open, a second push does not replace it: the same
        // dialog keeps the first text.
        push.sendBroadcast(campaign("Segunda campaña", "~/img/campaign2.png"));
        idle();
        assertSame(first, dialog());
        assertEquals("Promo de invierno", dialogText(R.id.txtText));

        // Closing through lyClose hides the dialog, after which a push shows a new one.
        clickInDialog(R.id.lyClose);
        assertFalse(first.isShowing());
        push.sendBroadcast(campaign("Segunda campaña", "~/img/campaign2.png"));
        idle();
        assertNotSame(first, dialog());
        assertEquals("Segunda campaña", dialogText(R.id.txtText));

        // closed with the back key, the next push shows too
        Dialog second = dialog();
        // Dismissing with the back key must also let the next push show a new dialog, just as the
        // close button does.
        second.onBackPressed();
        idle();
        push.sendBroadcast(campaign("Tercera campaña", "~/img/campaign1.png"));
        idle();
        assertNotSame(second, dialog());
        assertEquals("Tercera campaña", dialogText(R.id.txtText));
    }
}
