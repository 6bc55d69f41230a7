/*
 * Checks the refusals and branches behind the account flows. It covers local validation that stops
 * a request, server refusals shown in dialogs, and each path of SessionUtil.validateSession.
 * Callbacks from record append their label to calls, so the order of labels shows which branch
 * ran. The expired callback never appears in any of these cases.
 */
package com.ralsara.odontos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import com.ralsara.odontos.fragment.RatingFragment;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths the account jobs rest on. */
public class AccountRulesTest extends AppRun {

    /**
     * JUnit creates a new instance for every test, so this list starts empty each time.
     */
    private final List<String> calls = new ArrayList<>();

    private ActionCallback record(final String name) {
        return new ActionCallback() {
            @Override
            public Object execute(Serializable... params) {
                calls.add(name);
                return null;
            }
        };
    }

    private String error(int id) {
        CharSequence error = ((EditText) view(id)).getError();
        // Null when the field has no error, so assertNull confirms that a field passed.
        return error == null ? null : error.toString();
    }

    private boolean dialogShows(String message) {
        return dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cu_dialog_message) != null
                && message.equals(dialogText(R.id.cu_dialog_message));
    }

    @Test
    public void logInRefusals() throws Exception {
        launch();
        // With both fields empty the click raises only a toast.
        click(R.id.ac_login_btnLogin);
        assertEquals("Ingrese sus datos de acceso", ShadowToast.getTextOfLatestToast());
        type(R.id.ac_login_txtPhone, "0981123456");
        type(R.id.ac_login_txtPassword, "otra");
        // performClick without idling lets the pending aguarde label be read before the reply
        // arrives.
        view(R.id.ac_login_btnLogin).performClick();
        assertEquals(activity.getString(R.string.aguarde), text(R.id.ac_login_btnLogin));
        // The label returns to Ingresar once the refusal is handled.
        idleUntil(() -> text(R.id.ac_login_btnLogin).equals("Ingresar"));
        assertEquals(activity.getString(R.string.login_error), dialogText(R.id.cu_dialog_message));
        // A refused login stores no credentials and starts no activity.
        assertNull(SessionUtil.getAccessData());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void registerRefusals() throws Exception {
        openRegistration("0981123456");
        // Without the terms checkbox, the dialog appears before any field is checked.
        click(R.id.ac_login_btnRegister);
        assertTrue(dialogShows("Debe leer y aceptar los términos y condiciones"));
        clickInDialog(R.id.cu_dialog_btnOk);

        ((CheckBox) view(R.id.ac_login_chkTerms)).setChecked(true);
        // Each step fixes the last error and trips the next one: the six-character minimum, the
        // matching confirmation, then the required name.
        type(R.id.ac_login_txtPassword, "clave");
        type(R.id.ac_login_txtPasswordConfirm, "clave");
        click(R.id.ac_login_btnRegister);
        assertEquals("La contraseña debe tener al menos 6 caracteres", error(R.id.ac_login_txtPassword));
        type(R.id.ac_login_txtPassword, "clave99");
        type(R.id.ac_login_txtPasswordConfirm, "clave98");
        click(R.id.ac_login_btnRegister);
        assertEquals("Las contraseñas deben ser iguales", error(R.id.ac_login_txtPasswordConfirm));
        type(R.id.ac_login_txtPasswordConfirm, "clave99");
        type(R.id.ac_login_txtNombre, "");
        click(R.id.ac_login_btnRegister);
        assertEquals(activity.getString(R.string.required_field), error(R.id.ac_login_txtNombre));
        // Only the terms dialog was ever shown, and the backend still has its single account, so
        // no field error sent a request.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(1, backend.accounts.size());
        type(R.id.ac_login_txtNombre, "Carlos");

        // The backend refuses a phone that already has an account: its message, and the button again.
        type(R.id.ac_login_txtPasswordConfirm, "clave99");
        // openRegistration's phone belongs to the existing account, so the backend refuses it.
        click(R.id.ac_login_btnRegister);
        idleUntil(() -> dialogShows("Ya existe una cuenta con ese documento o teléfono."));
        // After the refusal the button is restored and clickable, so the user can try again.
        assertEquals("Enviar", text(R.id.ac_login_btnRegister));
        assertTrue(view(R.id.ac_login_btnRegister).isClickable());
        assertEquals(1, backend.accounts.size());
        assertNull(SessionUtil.getAccessData());
    }

    @Test
    public void recoverPasswordUnknownMail() throws Exception {
        launch();
        click(R.id.ac_login_btnRecuperarContrasenha);
        type(R.id.ac_login_txtPhone, "nadie@example.com");
        click(R.id.ac_login_btnSendMail);
        // The server's message names the unknown address. The dialog title is the generic error
        // string.
        idleUntil(() -> dialogShows("No existe una cuenta con el correo nadie@example.com."));
        assertEquals(activity.getString(R.string.error), dialogText(R.id.cu_dialog_title));
    }

    @Test
    public void ratingRefusals() throws Exception {
        loginAsMember();
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
        click(R.id.imgStar);
        ((RatingBar) view(R.id.ratingBarQuestion1)).setRating(4);
        // One answered question is not enough: a toast appears and no request is sent.
        click(R.id.btn_enviar_rating);
        assertEquals("Complete todas la encuesta", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.ratings.isEmpty());

        int[] bars = {R.id.ratingBarQuestion2, R.id.ratingBarQuestion3, R.id.ratingBarQuestion4, R.id.ratingBarQuestion5};
        for (int bar : bars) ((RatingBar) view(bar)).setRating(3);
        click(R.id.radioNo);
        // Dropping every backend session makes the rating request unauthorised even though a token
        // is stored.
        backend.sessions.clear();
        click(R.id.btn_enviar_rating);
        idleUntil(() -> dialogShows("Authorization has been denied for this request."));
        assertTrue(backend.ratings.isEmpty());
        // After the refusal the stored account detail still has a rating pending, and the rating
        // screen stays open.
        assertTrue(ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true).isPendingRating());
        assertTrue(((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.container_body) instanceof RatingFragment);
    }

    @Test
    public void validateSessionBranches() throws Exception {
        launch();
        // No stored login: neither callback, no token request.
        SessionUtil.validateSession(record("valid"), record("expired"));
        idle();
        // No stored login, so neither callback runs and no token request is made.
        assertTrue(calls.isEmpty());

        // A guest needs no token.
        ObjectStore.putString("CURRENT_USER", "{\"anonymous\":true}");
        // The guest branch calls back synchronously, without any idle.
        SessionUtil.validateSession(record("guest"), record("expired"));
        assertEquals("[guest]", calls.toString());

        // A token that has not expired is used as it is.
        ObjectStore.putString("CURRENT_USER", "{\"access_token\":\"abc\",\"token_type\":\"bearer\",\".expires\":\"Fri, 01 Jan 2100 00:00:00 GMT\"}");
        SessionUtil.validateSession(record("valid"), record("expired"));
        assertEquals("[guest, valid]", calls.toString());
        // The stored token was used as it was: the backend has no sessions.
        assertTrue(backend.sessions.isEmpty());

        // With no expiry to read, a new token is asked for with the stored credentials.
        ObjectStore.putString("CURRENT_USER", "{\"access_token\":\"abc\",\"token_type\":\"bearer\"}");
        // The credentials use AccessData's JSON keys, so load can rebuild them for the token
        // request.
        ObjectStore.putString("ACCESS_DATA", "{\"usuario\":\"1234567\",\"password\":\"secreto1\"}");
        // This branch calls back only after the token reply, hence idleUntil.
        SessionUtil.validateSession(record("renewed"), record("expired"));
        idleUntil(() -> calls.size() == 3);
        assertEquals("[guest, valid, renewed]", calls.toString());
        assertTrue(backend.sessions.containsKey(SessionUtil.getCurrentLogin().getAccessToken()));
        // After renewal the header is built from the new CURRENT_USER.
        assertEquals("bearer " + SessionUtil.getCurrentLogin().getAccessToken(), SessionUtil.getAccessData().getTokenRequest());
    }

    @Test
    public void menuByKindOfUser() throws Exception {
        enterAsGuest();
        // A RoboMenu lets onCreateOptionsMenu run without an action bar, so item visibility can be
        // read.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        // A guest sees logout but none of the member items.
        assertFalse(menu.findItem(R.id.menu_puntos).isVisible());
        assertFalse(menu.findItem(R.id.menu_notificaciones).isVisible());
        assertFalse(menu.findItem(R.id.menu_mis_datos).isVisible());
        assertTrue(menu.findItem(R.id.menu_logout).isVisible());
    }
}
