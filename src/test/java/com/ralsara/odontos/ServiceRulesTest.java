/*
 * Validations and error paths behind the service flows: the order in which installments may be
 * checked, refusal of ones paid meanwhile, asking for an email before paying, the order of form
 * field checks, guest requests sent without a token, leaving the contact screen before its reply,
 * and how failed replies become user messages. As in ServiceJobsTest, backend rows are changed
 * under the running app to force refusals from the server. Tests then assert both the UI text and
 * the backend lists.
 */
package com.ralsara.odontos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.google.gson.JsonObject;
import com.ralsara.odontos.fragment.AnonymousMainFragment;
import com.ralsara.odontos.fragment.MainFragment;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.ralsara.odontos.ws.account.ValidateSmsAccess;
import com.ralsara.odontos.ws.account.ValidateSmsRequest;
import com.ralsara.odontos.ws.contact.ContactAccess;
import com.ralsara.odontos.ws.contact.ContactRequest;
import com.ralsara.odontos.ws.login.LoginAccess;
import com.ralsara.odontos.ws.login.LoginRequest;
import com.selnovia.util.ObjectStore;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the installments, forms and contact jobs and the request classes rest on. */
public class ServiceRulesTest extends AppRun {

    /**
     * The installment-number spinner gets its adapter only once the installments reply has been
     * applied, which makes it a reliable wait condition.
     */
    void openInstallments(int button) throws InterruptedException {
        click(R.id.btn_pagos);
        click(button);
        idleUntil(() -> ((Spinner) view(R.id.spnCuotaNroCuota)).getAdapter() != null);
    }

    @Test
    public void installmentsAreCheckedInOrderAndAPaidOneIsRefused() throws Exception {
        home();
        openInstallments(R.id.btn_pago_futuro);
        // Checking the second row first is refused, because rows must be checked from the top; the
        // amount stays "0".
        tapRow(1);
        assertEquals("Debe seleccionar de manera secuencial", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.txtAbonar));
        tapRow(0);
        tapRow(1);
        // Each Futuro row is 90.000, so checking both gives 180.000.
        assertEquals("180.000", text(R.id.txtAbonar));
        tapRow(0);
        // Unchecking the first row also clears the second, which brings the amount back to "0".
        assertEquals("0", text(R.id.txtAbonar));
        tapRow(0);
        assertEquals("90.000", text(R.id.txtAbonar));

        // Only the backend rows change; the app still shows them unpaid and sends the checked id.
        // The backend then finds 2001 among no unpaid rows and answers 400 with the message
        // checked below.
        for (JsonObject cuota : backend.cuotas) cuota.addProperty("Paid", true);
        click(R.id.btnCuotasPagar);
        awaitDialog();
        assertEquals(activity.getString(R.string.error), dialogText(R.id.cu_dialog_title));
        assertEquals("La cuota 2001 no existe o ya fue pagada.", dialogText(R.id.cu_dialog_message));
        // A refused payment adds nothing to the backend's payments.
        assertEquals(1, backend.payments.size());
        clickInDialog(R.id.cu_dialog_btnOk);

        // with nothing left to pay, paying is refused as with nothing checked
        activity.onBackPressed();
        idle();
        // With every row now paid, the backend returns an empty list for Odontos, and the spinner
        // shows a placeholder instead of a number.
        click(R.id.btn_pago_odontos);
        idleUntil(() -> ((Spinner) view(R.id.spnCuotaNroCuota)).getAdapter() != null);
        assertEquals("No tiene cuotas pendientes", ((Spinner) view(R.id.spnCuotaNroCuota)).getSelectedItem().toString());
        click(R.id.btnCuotasPagar);
        assertEquals("Debe seleccionar al menos una cuota", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.payments.size());
    }

    @Test
    public void paymentAsksForAValidEmailFirst() throws Exception {
        // Clearing the email before login means the stored account details have no usable address.
        backend.accounts.get(0).addProperty("Email", "");
        home();
        openInstallments(R.id.btn_pago_odontos);
        tapRow(0);
        click(R.id.btnCuotasPagar);
        // With no valid email, paying opens a prompt for one instead of sending a payment.
        assertEquals("Indiquenos su correo electronico", dialogText(R.id.cu_dialog_message));
        // The prompt takes the address in the dialog's cu_dialog_nroSocio input.
        EditText email = (EditText) dialog().findViewById(R.id.cu_dialog_nroSocio);
        email.setText("maria");
        clickInDialog(R.id.cu_dialog_btnOk);
        // "maria" fails the app's own check, so nothing is sent.
        assertEquals("Email inválido", email.getError());
        email.setText("maria@example.com");
        clickInDialog(R.id.cu_dialog_btnOk);
        awaitDialog();
        // A valid address is stored on the backend account, but still no payment has been made.
        assertEquals("Datos actualizados", dialogText(R.id.cu_dialog_message));
        assertEquals("maria@example.com", backend.accounts.get(0).get("Email").getAsString());
        assertEquals(1, backend.payments.size());
        clickInDialog(R.id.cu_dialog_btnOk);

        // Paying again waits until the stored account details carry the new address.
        idleUntil(() -> "maria@example.com".equals(ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true).getEmail()));
        click(R.id.btnCuotasPagar);
        awaitDialog();
        assertEquals(2, backend.payments.size());
        // The row checked earlier is still checked, so the payment sends [1002].
        assertEquals("[1002]", backend.payments.get(1).get("CuotasPagar").toString());
    }

    @Test
    public void formFieldsAreCheckedInTheCodesOrder() throws Exception {
        home();
        click(R.id.btn_solicitar_servicios);
        click(R.id.btn_solicitar_turno);
        ((Spinner) view(R.id.spnFormSucursales)).setSelection(1);
        click(R.id.btnFormsSolicitar);
        assertEquals("Seleccione la fecha", ShadowToast.getTextOfLatestToast());
        type(R.id.txtFormFecha, "01/02/2030");
        click(R.id.btnFormsSolicitar);
        assertEquals("Ingrese su teléfono de contacto", ShadowToast.getTextOfLatestToast());
        type(R.id.txtFormProfesional, "0981 222 333");
        click(R.id.btnFormsSolicitar);
        assertEquals("Ingrese su Nro. de Documento/C.I.", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        idle();
        // After going back, the update-data form expects a phone and still refuses without a
        // document.
        click(R.id.btn_actualizar_datos);
        type(R.id.txtFormPhone, "021 555 666");
        click(R.id.btnFormsSolicitar);
        assertEquals("Ingrese su Nro. de Documento/C.I.", ShadowToast.getTextOfLatestToast());
        // None of the refusals reached the backend.
        assertTrue(backend.forms.isEmpty());
    }

    @Test
    public void guestsSendFormsAndContactWithoutAToken() throws Exception {
        enterAsGuest();
        idleUntil(() -> ObjectStore.getString("LAST_UPDATE_SINCRO") != null);
        // Guests reach the form menu through btn_turnos, and there the update-data button is
        // hidden.
        click(R.id.btn_turnos);
        assertEquals(View.INVISIBLE, view(R.id.btn_actualizar_datos).getVisibility());
        click(R.id.btn_posponer_turno);
        ((Spinner) view(R.id.spnFormSucursales)).setSelection(1);
        type(R.id.txtFormFecha, "01/02/2030");
        type(R.id.txtFormProfesional, "0981 222 333");
        type(R.id.txtCI, "7654321");
        click(R.id.btnFormsSolicitar);
        // For guests, a name is required, and it is checked after the other fields.
        assertEquals("Complete su nombre", ShadowToast.getTextOfLatestToast());
        type(R.id.txtFormNombre, "Ana Pérez");
        click(R.id.btnFormsSolicitar);
        awaitDialog();
        JsonObject form = backend.forms.get(0);
        // A guest sends no Authorization, so the backend adds no User; the form marks itself
        // Anonymous instead.
        assertTrue(form.get("Anonymous").getAsBoolean());
        assertEquals("Ana Pérez", form.get("Name").getAsString());
        assertEquals(1, form.get("BranchId").getAsInt());
        assertFalse(form.has("User"));
        clickInDialog(R.id.cu_dialog_btnOk);
        // After OK a guest returns to the guest home, not MainFragment.
        assertTrue(shown() instanceof AnonymousMainFragment);

        shadowOf(activity).clickMenuItem(R.id.menu_contacto);
        idle();
        type(R.id.txt_contact_message, "Horarios del sábado");
        type(R.id.txt_contact_phone, "0982 000 111");
        click(R.id.btn_send_contact);
        awaitDialog();
        assertEquals("Horarios del sábado - tel: 0982 000 111", backend.contacts.get(0).get("Message").getAsString());
        // The guest's contact message is stored with no User either.
        assertFalse(backend.contacts.get(0).has("User"));
        clickInDialog(R.id.cu_dialog_btnOk);
        assertTrue(shown() instanceof AnonymousMainFragment);
    }

    @Test
    public void contactLeftBeforeItsReplyStaysLeft() throws Exception {
        home();
        shadowOf(activity).clickMenuItem(R.id.menu_contacto);
        idle();
        type(R.id.txt_contact_message, "Hola");
        type(R.id.txt_contact_phone, "0981");
        Dialog loading;
        // The backend answers requests one at a time while holding its own lock. Holding the same
        // lock here keeps the contact reply back until the loading dialog has been grabbed and
        // back has been pressed.
        synchronized (backend) {
            view(R.id.btn_send_contact).performClick();
            loading = dialog();
            activity.onBackPressed();
            idle();
        }
        // Once the lock is released the reply arrives, and the loading dialog closing marks that
        // it was handled.
        idleUntil(() -> !loading.isShowing());
        assertEquals(1, backend.contacts.size());
        // The contact is stored, yet the app stays where back left it instead of showing the
        // thanks dialog.
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void errorRepliesReachTheUserAsMessages() throws Exception {
        home();
        // Clearing the sessions invalidates the app's token, so the backend answers the contact
        // call with 401.
        backend.sessions.clear();
        shadowOf(activity).clickMenuItem(R.id.menu_contacto);
        idle();
        type(R.id.txt_contact_message, "Hola");
        type(R.id.txt_contact_phone, "0981");
        click(R.id.btn_send_contact);
        awaitDialog();
        // The backend's 401 message is shown to the user verbatim, and no contact is stored.
        assertEquals("Authorization has been denied for this request.", dialogText(R.id.cu_dialog_message));
        assertTrue(backend.contacts.isEmpty());

        List<String> errors = new ArrayList<>();
        Response.ErrorListener failed = error -> errors.add(error.getMessage());
        // A wrong password makes /token fail with invalid_grant. The listener receives the
        // error_description text, not the error code.
        new LoginAccess(reply -> errors.add("ok"), failed, new LoginRequest("0981123456", "otra"), null).queueCall(AppContext.getInstance());
        idleUntil(() -> errors.size() == 1);
        assertEquals("El usuario o la contraseña son incorrectos.", errors.get(0));
        ValidateSmsRequest code = new ValidateSmsRequest();
        code.setCode("000000");
        // Without a session, the backend looks for an account holding this code; finding none, it
        // answers 400.
        new ValidateSmsAccess(reply -> errors.add("ok"), failed, code, null).queueCall(AppContext.getInstance());
        idleUntil(() -> errors.size() == 2);
        assertEquals("El código ingresado no es válido.", errors.get(1));

        // an error page that is not JSON, or no body at all, still reaches the listener
        ContactAccess request = new ContactAccess(reply -> errors.add("ok"), failed, new ContactRequest(), null);
        request.deliverError(new ServerError(new NetworkResponse(502, "<html>Bad Gateway</html>".getBytes(StandardCharsets.UTF_8), false, 0, new ArrayList<>())));
        request.deliverError(new ServerError(new NetworkResponse(500, new byte[0], false, 0, new ArrayList<>())));
        request.deliverError(new NoConnectionError());
        // Both server errors, one with HTML and one with an empty body, give friendly_error, while
        // the connection failure gives friendly_network_error.
        assertEquals(activity.getString(R.string.friendly_error), errors.get(2));
        assertEquals(activity.getString(R.string.friendly_error), errors.get(3));
        assertEquals(activity.getString(R.string.friendly_network_error), errors.get(4));
    }
}
