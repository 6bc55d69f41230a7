/*
 * End-to-end runs of the installments, service request forms, contact, my data, remote log and
 * direct request-class flows against the in-memory backend. Each test taps, types and waits
 * through the inherited helpers. It then checks both what the user sees (toasts, dialog texts, the
 * fragment shown) and what the backend recorded in its lists, so a failure can come from either
 * side. Where a test needs different data, it changes backend rows before home(), because the app
 * fetches that data while the test runs.
 */
package com.ralsara.odontos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.volley.Response;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralsara.odontos.fragment.ContactFragment;
import com.ralsara.odontos.fragment.CuotasFragment;
import com.ralsara.odontos.fragment.FormFragment;
import com.ralsara.odontos.fragment.FormMenuFragment;
import com.ralsara.odontos.fragment.MainFragment;
import com.ralsara.odontos.fragment.MyDataFragment;
import com.ralsara.odontos.util.LogUtil;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.RequestNewSmsAccess;
import com.ralsara.odontos.ws.account.UpdateAccountAccess;
import com.ralsara.odontos.ws.account.UpdateAccountRequest;
import com.ralsara.odontos.ws.account.ValidateSmsAccess;
import com.ralsara.odontos.ws.account.ValidateSmsRequest;
import com.ralsara.odontos.ws.gcm.GcmAccess;
import com.ralsara.odontos.ws.gcm.GcmRequest;
import com.ralsara.odontos.ws.login.LoginAccess;
import com.ralsara.odontos.ws.login.LoginRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The installments, service forms, contact, my data, remote log and request-class jobs, run as a user would. */
public class ServiceJobsTest extends AppRun {

    /**
     * Debts for both services are checked, a pay attempt with nothing checked is refused locally,
     * and paying the first Odontos installment records a payment and opens its payment page.
     */
    @Test
    public void installments() throws Exception {
        // a Futuro entry is keyed by its code, also when it has a carnet number
        for (JsonObject cuota : backend.cuotas) if (cuota.get("_nro_producto").getAsInt() != 0) cuota.addProperty("_nroCarnet", "66001");
        home();
        click(R.id.btn_pagos);
        click(R.id.btn_pago_futuro);
        // The debt total is empty until the installments reply has been shown, so waiting on it is
        // the sign the list is ready.
        idleUntil(() -> text(R.id.txtDeuda).length() > 0);
        assertEquals(2, ((ListView) view(R.id.listview_viewCuotas)).getAdapter().getCount());
        // Amounts use a dot as the thousands separator: the two Futuro rows together give 180.000.
        assertEquals("180.000", text(R.id.txtDeuda));
        // Going back leads to the choice of service, from which the Odontos installments are
        // opened next.
        activity.onBackPressed();
        idle();

        click(R.id.btn_pago_odontos);
        idleUntil(() -> text(R.id.txtDeuda).length() > 0);
        assertTrue(shown() instanceof CuotasFragment);
        assertEquals(2, ((ListView) view(R.id.listview_viewCuotas)).getAdapter().getCount());
        assertEquals("300.000", text(R.id.txtDeuda));
        // Before any row is tapped the amount to pay shows "-", while unchecking everything later
        // shows "0" (see ServiceRulesTest).
        assertEquals("-", text(R.id.txtAbonar));

        click(R.id.btnCuotasPagar);
        assertEquals("Debe seleccionar al menos una cuota", ShadowToast.getTextOfLatestToast());
        // The refusal happens in the app: the backend still holds only the single payment it
        // started with.
        assertEquals(1, backend.payments.size());

        // Checking the first row sets the amount to that installment alone: 150.000 of the 300.000
        // debt.
        tapRow(0);
        assertEquals("150.000", text(R.id.txtAbonar));
        click(R.id.btnCuotasPagar);
        awaitDialog();
        assertEquals("Puede verificar su correo o ir al pago directamente", dialogText(R.id.cu_dialog_message));
        // The new payment sits at index 1, after the existing one. The backend numbers it as the
        // highest existing Id plus one, and sets Total to the sum of the _total of the rows sent,
        // here one row of 150000.
        JsonObject payment = backend.payments.get(1);
        assertEquals("[1002]", payment.get("CuotasPagar").toString());
        assertEquals("1", payment.get("TipoServicio").getAsString());
        assertEquals(150000, payment.get("Total").getAsInt());

        // In this dialog the cancel button is what leads to paying: it starts an ACTION_VIEW
        // intent for the payment page built from the returned payment Id, and the app returns to
        // its home.
        clickInDialog(R.id.cu_dialog_btnCancel);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the trailing id varies; it must equal the Id the backend gave the payment.
        assertEquals("https://pay.dental-portal.example/es/payment?id=" + payment.get("Id").getAsString(), browser.getDataString());
        assertTrue(shown() instanceof MainFragment);
    }

    /**
     * Runs the four request forms in turn, first empty to see the refusal, then filled in, and
     * checks the stored form of each.
     */
    @Test
    public void serviceForms() throws Exception {
        home();
        int[] buttons = {R.id.btn_solicitar_turno, R.id.btn_cancelar_turno, R.id.btn_posponer_turno, R.id.btn_actualizar_datos};
        String[] refusals = {"Seleccione la sucursal", "Seleccione la sucursal", "Seleccione la sucursal", "Complete algun campo para solicitar cambios"};
        // The loop index is also the Type the form must send: button position plus one.
        for (int type = 1; type <= 4; type++) {
            click(R.id.btn_solicitar_servicios);
            click(buttons[type - 1]);
            assertTrue(shown() instanceof FormFragment);
            click(R.id.btnFormsSolicitar);
            assertEquals(refusals[type - 1], ShadowToast.getTextOfLatestToast());
            // An empty form is refused before any request, so the backend's form list stays empty.
            assertTrue(backend.forms.isEmpty());

            if (type < 4) {
                ((Spinner) view(R.id.spnFormSucursales)).setSelection(2);
                // Focusing the date field opens a DatePickerDialog, and idle() lets it show before
                // dialog() fetches it.
                view(R.id.txtFormFecha).requestFocus();
                idle();
                DatePickerDialog date = (DatePickerDialog) dialog();
                // DatePicker months start at 0, so month 0 reaches the form as "01" in its
                // day/month/year Date.
                date.updateDate(2030, 0, 5);
                date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                view(R.id.txtFormHorario).requestFocus();
                idle();
                TimePickerDialog time = (TimePickerDialog) dialog();
                // Hour 9 and minute 5 are sent zero-padded as "09:05".
                time.updateTime(9, 5);
                time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                type(R.id.txtFormProfesional, "0981 222 333");
            } else {
                type(R.id.txtFormCiudad, "Luque");
            }
            type(R.id.txtCI, "1234567");
            // The trailing space matters: the app appends "CI: " and the document directly after
            // the typed text, giving "Por la tarde. CI: 1234567".
            type(R.id.txtFormObs, "Por la tarde. ");
            click(R.id.btnFormsSolicitar);
            awaitDialog();
            assertEquals("Gracias por el contacto", dialogText(R.id.cu_dialog_message));
            // remove(0) empties the backend list again, so the next pass can check that its
            // refusal stored nothing.
            JsonObject form = backend.forms.remove(0);
            assertEquals(type, form.get("Type").getAsInt());
            assertEquals("1234567", form.get("User").getAsString());
            assertEquals("Por la tarde. CI: 1234567", form.get("Observations").getAsString());
            if (type < 4) {
                // With this data, spinner position 2 sends BranchId 2; ServiceRulesTest relies on
                // position 1 sending 1.
                assertEquals(2, form.get("BranchId").getAsInt());
                assertEquals("05/01/2030", form.get("Date").getAsString());
                assertEquals("09:05", form.get("Time").getAsString());
            } else {
                assertEquals("Luque", form.get("Ciudad").getAsString());
            }
            // OK returns to the home, so every pass starts from MainFragment.
            clickInDialog(R.id.cu_dialog_btnOk);
            assertTrue(shown() instanceof MainFragment);
        }
    }

    @Test
    public void contact() throws Exception {
        home();
        shadowOf(activity).clickMenuItem(R.id.menu_contacto);
        idle();
        assertTrue(shown() instanceof ContactFragment);
        click(R.id.btn_send_contact);
        // Both empty fields get the required_field error at once, and no request is sent.
        assertEquals(activity.getString(R.string.required_field), ((EditText) view(R.id.txt_contact_message)).getError());
        assertEquals(activity.getString(R.string.required_field), ((EditText) view(R.id.txt_contact_phone)).getError());

        type(R.id.txt_contact_message, "Quisiera cambiar de plan");
        type(R.id.txt_contact_phone, "0981 555 111");
        ((Spinner) view(R.id.spnAccesoApp)).setSelection(4);
        // Spinner position 4 is the entry that sends AppAccess "COBRANZA", as asserted below.
        click(R.id.btn_send_contact);
        awaitDialog();
        assertEquals("Gracias por el contacto", dialogText(R.id.cu_dialog_message));
        assertEquals(1, backend.contacts.size());
        JsonObject sent = backend.contacts.get(0);
        // The app joins message and phone as "<message> - tel: <phone>" into one Message field.
        assertEquals("Quisiera cambiar de plan - tel: 0981 555 111", sent.get("Message").getAsString());
        assertEquals("COBRANZA", sent.get("AppAccess").getAsString());
        // User is added by the backend from the authenticated account's DocumentNumber, not sent
        // by the app.
        assertEquals("1234567", sent.get("User").getAsString());
        clickInDialog(R.id.cu_dialog_btnOk);
        assertTrue(shown() instanceof MainFragment);
    }

    @Test
    public void myData() throws Exception {
        home();
        shadowOf(activity).clickMenuItem(R.id.menu_mis_datos);
        idle();
        assertTrue(shown() instanceof MyDataFragment);
        assertEquals("María", text(R.id.ac_login_txtNombre));
        assertEquals("González", text(R.id.ac_login_txtApellido));
        assertEquals("maria.gonzalez@example.com", text(R.id.ac_login_txtMail));
        assertEquals("1234567", text(R.id.ac_login_txtRuc));
        assertEquals("0981123456", text(R.id.ac_login_txtPhone));
        // The same button id on this screen also leads to the service form menu.
        click(R.id.btn_solicitar_servicios);
        assertTrue(shown() instanceof FormMenuFragment);
    }

    @Test
    public void remoteLog() throws Exception {
        List<String> broadcast = new ArrayList<>();
        launch();
        // The receiver is registered before anything is logged, so it catches the local copy of
        // every entry that follows.
        LocalBroadcastManager.getInstance(app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getStringExtra("log"));
            }
        }, new IntentFilter("ShowLogBroadcast"));
        LogUtil.log(LogUtil.LEVEL_INFO, "antes del ingreso");
        // Entries reach the backend asynchronously, so the test waits on the list size rather than
        // asserting at once.
        idleUntil(() -> backend.logs.size() == 1);
        // Before anyone logs in, the entry's Identity is "Usuario: --".
        assertEquals("Usuario: --", backend.logs.get(0).get("Identity").getAsString());

        home();
        // In the four-argument call, the second and third texts become Message1 and Message2.
        LogUtil.log(LogUtil.LEVEL_ERROR, "sin conexión", "doSincro", "trace");
        idleUntil(() -> backend.logs.size() == 2);
        JsonObject entry = backend.logs.get(1);
        assertEquals("1234567", entry.get("Identity").getAsString());
        assertEquals("ANDROID", entry.get("Platform").getAsString());
        assertEquals("ERROR", entry.get("Facility").getAsString());
        // DeviceInfo must match the pattern, with version digits and any model string after
        // "Model:".
        assertTrue(entry.get("DeviceInfo").getAsString().matches("Android Version: \\d+ / App Version: 1.0-> Model:.+"));
        assertEquals("sin conexión", entry.get("Message1").getAsString());
        assertEquals("doSincro", entry.get("Message2").getAsString());
        // The last broadcast carries the same JSON entry as the one sent, so it parses back to the
        // same fields.
        JsonObject local = JsonParser.parseString(broadcast.get(broadcast.size() - 1)).getAsJsonObject();
        assertEquals("sin conexión", local.get("Message1").getAsString());
        assertEquals("1234567", local.get("Identity").getAsString());
    }

    @Test
    public void requestClassesWithoutCallers() throws Exception {
        home();
        Map<String, String> headers = new HashMap<>();
        // Every request below carries the logged-in session's token as its Authorization header.
        headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());
        List<Object> replies = new ArrayList<>();
        // Errors are added to the same list as replies. A failed call still ends its idleUntil
        // wait, and then fails on the following assertEquals, which shows the error.
        Response.ErrorListener failed = error -> replies.add(error);

        GcmRequest push = new GcmRequest();
        push.setToken("push-token-1");
        push.setPlatform(1);
        // The backend first drops any earlier entry with the same Token, then stores this one, and
        // "(N° 1)" is the list size after adding it.
        new GcmAccess(push, reply -> replies.add(reply.getMessage()), failed, headers).queueCall(AppContext.getInstance());
        idleUntil(() -> replies.size() == 1);
        assertEquals("Dispositivo registrado (N° 1).", replies.get(0));
        assertEquals("push-token-1", backend.pushTokens.get(0).get("Token").getAsString());

        UpdateAccountRequest update = new UpdateAccountRequest();
        update.setFirstLastName("Giménez");
        // The backend maps FirstLastName onto the account's LastName.
        new UpdateAccountAccess(reply -> replies.add(reply.getMessage()), failed, update, headers).queueCall(AppContext.getInstance());
        idleUntil(() -> replies.size() == 2);
        assertEquals("Datos actualizados.", replies.get(1));
        assertEquals("Giménez", backend.accounts.get(0).get("LastName").getAsString());

        // An empty request still works because an authenticated call uses the session's account
        // rather than a PhoneNumber in the body. The reply quotes that account's phone.
        new RequestNewSmsAccess(reply -> replies.add(reply.getMessage()), failed, new UpdateAccountRequest(), headers).queueCall(AppContext.getInstance());
        idleUntil(() -> replies.size() == 3);
        assertEquals("Se generó un código para el teléfono 0981123456.", replies.get(2));

        ValidateSmsRequest code = new ValidateSmsRequest();
        // The six-digit code is read straight from the backend account, where the previous call
        // stored a random one.
        code.setCode(backend.accounts.get(0).get("SmsCode").getAsString());
        // Validation removes SmsCode and registers the returned sms_token as a login token, which
        // the next assertion checks.
        new ValidateSmsAccess(reply -> replies.add(reply.getSms_token()), failed, code, headers).queueCall(AppContext.getInstance());
        idleUntil(() -> replies.size() == 4);
        assertTrue(backend.loginTokens.containsKey((String) replies.get(3)));

        // No headers are sent here. The backend accepts either document or phone as username, and
        // this password must equal the account's Password.
        new LoginAccess(reply -> replies.add(reply.getTokenType() + " " + reply.getAccessToken()), failed,
                new LoginRequest("0981123456", "secreto1"), null).queueCall(AppContext.getInstance());
        idleUntil(() -> replies.size() == 5);
        // The reply is "bearer <token>", so the prefix is cut off to look up the session the
        // backend opened.
        String token = ((String) replies.get(4)).substring("bearer ".length());
        assertEquals("1234567", backend.sessions.get(token).account.get("DocumentNumber").getAsString());
        // SmsCode was removed by the validation above, so the account no longer has it.
        assertFalse(backend.accounts.get(0).has("SmsCode"));
    }
}
