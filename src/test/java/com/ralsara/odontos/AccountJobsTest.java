/*
 * Drives the app end to end under Robolectric. Each test starts from launch or from a logged-in
 * home through AppRun helpers and acts on views. It then checks the backend's recorded accounts,
 * sessions and ratings, the ObjectStore keys and the Realm counts. idleUntil is used wherever a
 * result waits on a server round trip; idle suffices for work already queued. The private helpers
 * answer camera requests, expire tokens on both sides, leave and re-enter the home, and inspect
 * dialogs.
 */
package com.ralsara.odontos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsara.odontos.activity.LoginActivity;
import com.ralsara.odontos.entity.ImagePhoto;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.fragment.AnonymousMainFragment;
import com.ralsara.odontos.fragment.BaseFragment;
import com.ralsara.odontos.fragment.BranchListFragment;
import com.ralsara.odontos.fragment.CameraCaptureFragment;
import com.ralsara.odontos.fragment.FormMenuFragment;
import com.ralsara.odontos.fragment.LoginFragment;
import com.ralsara.odontos.fragment.MainFragment;
import com.ralsara.odontos.fragment.PromotionsFragment;
import com.ralsara.odontos.fragment.RatingFragment;
import com.ralsara.odontos.util.SessionUtil;
import com.selnovia.util.ObjectStore;

import backend.BackendServer;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs run from the app's start against the backend stand-in. */
public class AccountJobsTest extends AppRun {

    /**
     * The first account in the backend. emailPrompt removes its Email before home() and later
     * reads back the address the app sent.
     */
    private JsonObject member() {
        return backend.accounts.get(0);
    }

    /** Answers the camera request the app made with a small picture. */
    private void takePhoto() {
        // getNextStartedActivityForResult also removes the request it returns, so each camera
        // prompt can be answered only once.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A solid fill fixes the colour that picture() will read at the centre.
        bitmap.eraseColor(Color.RED);
        // The bitmap travels in the "data" extra, the thumbnail form of an ACTION_IMAGE_CAPTURE
        // result.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        idle();
    }

    /** Lets the stored token and its backend session run out. */
    private void expireToken() {
        // Sessions are expired on the backend first, so a request with the old token is refused
        // there as well.
        for (BackendServer.Session session : backend.sessions.values()) session.expires = System.currentTimeMillis() - 1000;
        // Edits the stored login as raw JSON and keeps every other key. A past .expires makes the
        // app's own expiry check fail.
        JsonObject login = JsonParser.parseString(ObjectStore.getString("CURRENT_USER")).getAsJsonObject();
        login.addProperty(".expires", "Thu, 01 Jan 2026 00:00:00 GMT");
        ObjectStore.putString("CURRENT_USER", login.toString());
    }

    /** Opens the rating screen from the star and comes back: the home resumes. */
    private void awayAndBack() {
        click(R.id.imgStar);
        // Back pops the rating screen. emailPrompt relies on each return counting as another
        // showing of the home.
        activity.onBackPressed();
        idle();
    }

    /** The newest dialog still on screen. */
    private Dialog showing() {
        Dialog top = null;
        // Dialogs are listed in the order they were shown. Keeping the last one that is still
        // visible returns the dialog on top, or null when all are dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) top = d;
        return top;
    }

    /** The centre pixel of the card's picture, or null while none is shown. */
    private Integer picture() {
        Drawable d = ((ImageView) view(R.id.profile_image)).getDrawable();
        // A placeholder that is not a BitmapDrawable counts as no picture, so idleUntil keeps
        // waiting for the loaded one.
        if (!(d instanceof BitmapDrawable)) return null;
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        // For the 8x8 bitmap from takePhoto this is the pixel at (4, 4).
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Whether a dialog on screen shows the message. */
    private boolean shows(String message) {
        // Unlike showing(), this looks at every visible dialog, so a message under a newer dialog
        // still counts. Dialogs without the message view are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView text = d.findViewById(R.id.cu_dialog_message);
            if (d.isShowing() && text != null && message.equals(text.getText().toString())) return true;
        }
        return false;
    }

    @Test
    public void start() throws Exception {
        launch();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(shown() instanceof LoginFragment);
        assertEquals("Ingresar", text(R.id.ac_login_btnLogin));
    }

    @Test
    public void logIn() throws Exception {
        home();
        assertTrue(shown() instanceof MainFragment);
        assertEquals("María González", text(R.id.txtNombre));
        assertEquals("55001", text(R.id.txtSocio));
        assertEquals("05/10/2026", text(R.id.txtEstadoCuota));
        // The stored user is the User the server returned, not necessarily what was typed.
        // memberNumberPrompt logs in with a phone but expects the document number here.
        assertEquals("1234567", SessionUtil.getAccessData().getUsuario());
        // One backend session means the login made exactly one token request. The stored access
        // token must be that session's key.
        assertEquals(1, backend.sessions.size());
        assertTrue(backend.sessions.containsKey(SessionUtil.getCurrentLogin().getAccessToken()));
        // A sync ran during login, leaving its marker and writing the backend catalogue's
        // promotions into Realm.
        assertNotNull(ObjectStore.getString("LAST_UPDATE_SINCRO"));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(3, realm.where(Promotions.class).count());
        realm.close();
    }

    @Test
    public void guest() throws Exception {
        enterAsGuest();
        assertTrue(shown() instanceof AnonymousMainFragment);
        // Each guest button opens its fragment. Back returns to the guest home before the next
        // button is tried.
        click(R.id.btn_turnos);
        assertTrue(shown() instanceof FormMenuFragment);
        activity.onBackPressed();
        idle();
        click(R.id.btn_sucursales);
        assertTrue(shown() instanceof BranchListFragment);
        activity.onBackPressed();
        idle();
        click(R.id.btn_comercios);
        assertTrue(shown() instanceof PromotionsFragment);
        activity.onBackPressed();
        idle();
        click(R.id.btn_llamanos);
        // The call button fires a dial intent, which Robolectric records without checking for a
        // handler.
        assertEquals("tel:+595210000000", shadowOf(activity).getNextStartedActivity().getDataString());
        // with no dialer on the device the button tells so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // and the app turns that into the toast.
        click(R.id.btn_llamanos);
        assertEquals("No tiene aplicaciones para realizar llamadas.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void register() throws Exception {
        openRegistration("0982000111");
        ((CheckBox) view(R.id.ac_login_chkTerms)).setChecked(true);
        // With the terms accepted and the fields as openRegistration filled them, the form passes
        // validation and is sent.
        click(R.id.ac_login_btnRegister);
        // Waits for the next activity start, which marks the end of the registration round trip.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The backend now holds the seeded member plus the new account at index 1, with the phone
        // that was typed.
        assertEquals(2, backend.accounts.size());
        assertEquals("0982000111", backend.accounts.get(1).get("PhoneNumber").getAsString());
        // As at login, the stored user is the new account's document number rather than the phone.
        assertEquals("2345678", SessionUtil.getAccessData().getUsuario());
        // After follow(), a new account goes through the photo capture before the home shows its
        // name.
        follow();
        idleUntil(() -> shown() instanceof CameraCaptureFragment);
        takePhoto();
        // The name header is filled after an asynchronous load, hence the wait for non-empty text.
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
        assertTrue(shown() instanceof MainFragment);
        assertEquals("Carlos Benítez", text(R.id.txtNombre));
    }

    @Test
    public void recoverPassword() throws Exception {
        launch();
        click(R.id.ac_login_btnRecuperarContrasenha);
        // An empty field is refused locally with the required-field error, and no request is made.
        click(R.id.ac_login_btnSendMail);
        assertEquals(activity.getString(R.string.required_field), ((EditText) view(R.id.ac_login_txtPhone)).getError().toString());
        // The backend knows this address, so the reply leads to the password_sent dialog.
        type(R.id.ac_login_txtPhone, "maria.gonzalez@example.com");
        click(R.id.ac_login_btnSendMail);
        awaitDialog();
        assertEquals(activity.getString(R.string.password_sent), dialogText(R.id.cu_dialog_message));
        // Dismissing the dialog returns to the login form.
        clickInDialog(R.id.cu_dialog_btnOk);
        assertTrue(shown() instanceof LoginFragment);
    }

    @Test
    public void memberHome() throws Exception {
        home();
        // The star shows for a member who has not rated yet. rating() sees it hidden after a
        // rating is sent.
        assertEquals(View.VISIBLE, view(R.id.imgStar).getVisibility());
        // openTooltips is a static list on BaseFragment, so it is read without any reference to a
        // fragment.
        assertEquals("Pulse aquí, nos interesa su opinión", BaseFragment.openTooltips.get(0).getText().toString());
    }

    @Test
    public void rating() throws Exception {
        home();
        click(R.id.imgStar);
        assertTrue(shown() instanceof RatingFragment);
        int[] bars = {R.id.ratingBarQuestion1, R.id.ratingBarQuestion2, R.id.ratingBarQuestion3, R.id.ratingBarQuestion4, R.id.ratingBarQuestion5};
        // Question i gets i + 1 stars, so the fifth answer is 5, the value read back below.
        for (int i = 0; i < bars.length; i++) ((RatingBar) view(bars[i])).setRating(i + 1);
        // radioSi is recorded by the backend as InvoiceGiven true.
        click(R.id.radioSi);
        type(R.id.txt_rate_comments, "Muy bien");
        click(R.id.btn_enviar_rating);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The backend stored one rating under its own JSON keys.
        assertEquals(1, backend.ratings.size());
        JsonObject r = backend.ratings.get(0);
        assertEquals(5, r.get("Question5").getAsInt());
        assertEquals("Muy bien", r.get("Comments").getAsString());
        assertTrue(r.get("InvoiceGiven").getAsBoolean());
        // The reloaded home hides the star now that the rating has been sent.
        follow();
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
        assertTrue(shown() instanceof MainFragment);
        assertEquals(View.GONE, view(R.id.imgStar).getVisibility());
    }

    @Test
    public void photo() throws Exception {
        home();
        // Waits for the server's picture so the later change can be compared against it.
        idleUntil(() -> picture() != null);
        Integer server = picture();
        click(R.id.profile_change);
        // Tapping profile_change opens a confirmation dialog first. Its Ok button opens the
        // camera.
        assertEquals("Cambiar foto", dialogText(R.id.cu_dialog_title));
        clickInDialog(R.id.cu_dialog_btnOk);
        takePhoto();
        Realm realm = Realm.getDefaultInstance();
        // The taken picture is saved as one ImagePhoto row in Realm.
        assertEquals(1, realm.where(ImagePhoto.class).count());
        realm.close();
        // The home returns with a picture whose centre pixel differs from the server's.
        idleUntil(() -> shown() instanceof MainFragment && picture() != null && !picture().equals(server));
    }

    @Test
    public void emailPrompt() throws Exception {
        // Removing Email from the backend account is what makes the home ask for one.
        member().remove("Email");
        // Permission is granted while GPS is off, so the home finds no provider on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // The home records its first showing, then finds no location provider on, then asks.
        home();
        awayAndBack();
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
        awayAndBack();
        // The prompt is recognised by its nroSocio field, which also serves as the e-mail input.
        idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cu_dialog_nroSocio) != null);
        EditText field = dialog().findViewById(R.id.cu_dialog_nroSocio);
        field.setText("maria@");
        // A partial address is rejected inside the dialog with the e-mail error, and no request is
        // made.
        clickInDialog(R.id.cu_dialog_btnOk);
        assertEquals("Email inválido", field.getError().toString());
        field.setText("maria@example.org");
        clickInDialog(R.id.cu_dialog_btnOk);
        idleUntil(() -> shows("Datos actualizados"));
        // The accepted address reaches the backend account itself.
        assertEquals("maria@example.org", member().get("Email").getAsString());
    }

    @Test
    public void emailPromptWithoutLocationPermission() throws Exception {
        // With no location permission granted at all, the prompt still appears after two returns
        // to the home.
        member().remove("Email");
        home();
        awayAndBack();
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
        awayAndBack();
        idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cu_dialog_nroSocio) != null);
    }

    @Test
    public void memberNumberPrompt() throws Exception {
        // A second account with no ClientId or NroSocio, which the backend then fills once a
        // member number is linked.
        backend.accounts.add(JsonParser.parseString("{DocumentNumber:'2345678', PhoneNumber:'0982000111', Password:'clave99', Name:'Carlos', LastName:'Benítez', ImageUrl:'~/img/p2.png'}").getAsJsonObject());
        login("0982000111", "clave99");
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
        // Opens the first benefit and asks for a coupon. For this account, the Ok on the coupon
        // dialog leads to a Sincronizar prompt.
        click(R.id.btn_beneficios);
        ListView list = view(R.id.listview_viewPromotions);
        list.getAdapter().getView(0, null, list).performClick();
        idle();
        click(R.id.btn_genera_cupon);
        clickInDialog(R.id.cu_dialog_btnOk);
        // showing() returns the newest dialog, the one opened over the coupon dialog.
        assertEquals("Sincronizar", ((TextView) showing().findViewById(R.id.cu_dialog_btnOk)).getText().toString());
        showing().findViewById(R.id.cu_dialog_btnOk).performClick();
        idle();
        // A wrong number: the login error, and the prompt again.
        ((EditText) dialog().findViewById(R.id.cu_dialog_nroSocio)).setText("55009");
        // An unknown number fails with login_error, and Ok on that brings the number prompt back.
        clickInDialog(R.id.cu_dialog_btnOk);
        idleUntil(() -> shows(activity.getString(R.string.login_error)));
        clickInDialog(R.id.cu_dialog_btnOk);
        ((EditText) dialog().findViewById(R.id.cu_dialog_nroSocio)).setText("55002");
        // The token before linking. A different one must be stored after linking succeeds.
        String before = SessionUtil.getCurrentLogin().getAccessToken();
        clickInDialog(R.id.cu_dialog_btnOk);
        idleUntil(() -> SessionUtil.getCurrentLogin().getAccessToken() != null && !before.equals(SessionUtil.getCurrentLogin().getAccessToken()));
        JsonObject carlos = backend.accounts.get(1);
        // The backend linked the account to a client id and the typed member number.
        assertEquals("102", carlos.get("ClientId").getAsString());
        assertEquals("55002", carlos.get("NroSocio").getAsString());
        assertEquals("2345678", SessionUtil.getAccessData().getUsuario());
        // Identity, not equality: the new session points at this very JsonObject in
        // backend.accounts.
        assertTrue(backend.sessions.get(SessionUtil.getCurrentLogin().getAccessToken()).account == carlos);
    }

    @Test
    public void sessionRefresh() throws Exception {
        home();
        String old = SessionUtil.getCurrentLogin().getAccessToken();
        // Both sides are expired, so the star tap must renew the token before the rating screen
        // opens.
        expireToken();
        click(R.id.imgStar);
        idleUntil(() -> !old.equals(SessionUtil.getCurrentLogin().getAccessToken()));
        // The renewed session's expiry on the backend lies in the future.
        assertTrue(backend.sessions.get(SessionUtil.getCurrentLogin().getAccessToken()).expires > System.currentTimeMillis());
        assertTrue(shown() instanceof RatingFragment);
    }

    @Test
    public void sessionRefused() throws Exception {
        home();
        expireToken();
        // Clearing loginTokens leaves the stored ACCESS_DATA password with nothing to match, so
        // the renewal is refused.
        backend.loginTokens.clear();
        click(R.id.imgStar);
        idleUntil(() -> shows("Su sesión ha expirado"));
        // Ok on the expired-session dialog clears the stored login and starts the login activity.
        showing().findViewById(R.id.cu_dialog_btnOk).performClick();
        idle();
        assertNull(SessionUtil.getCurrentLogin());
        follow();
        assertTrue(activity instanceof LoginActivity);
    }

    @Test
    public void logout() throws Exception {
        home();
        // Logout removes the login, the credentials, the account detail and the sync marker, and
        // empties the Realm promotions.
        shadowOf(activity).clickMenuItem(R.id.menu_logout);
        idle();
        assertNull(SessionUtil.getCurrentLogin());
        assertNull(SessionUtil.getAccessData());
        assertNull(ObjectStore.getString("CURRENT_USER_DATA"));
        assertNull(ObjectStore.getString("LAST_UPDATE_SINCRO"));
        Realm realm = Realm.getDefaultInstance();
        assertEquals(0, realm.where(Promotions.class).count());
        realm.close();
        follow();
        assertTrue(activity instanceof LoginActivity);
        assertTrue(shown() instanceof LoginFragment);
    }
}
