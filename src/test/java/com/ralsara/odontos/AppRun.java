/*
 * Base for Robolectric tests that drive the app through its screens. Each test gets a fresh local
 * backend whose URL is written into ApiRequest's static endpoints before anything launches, and
 * the backend is stopped after the test. The activity field tracks the current screen: launch
 * starts the manifest's launcher, and follow builds whatever activity the current one last
 * started. Login, registration and guest entry are each a launch followed by typed fields, clicks
 * and a follow. In paused looper mode, every step idles the main looper, and idleUntil polls with
 * real sleeps while backend replies arrive from other threads.
 */
package com.ralsara.odontos;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsara.odontos.activity.MainActivity;
import com.selnovia.network.ApiRequest;

import backend.BackendServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would: the backend stand-in on 127.0.0.1, the app pointed at it, the
 * launcher started through the real AppContext, and the main looper idled while requests run.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppRun {

    /**
     * Created anew for each test by startBackend; subclasses also read what it records and edit
     * its data directly.
     */
    protected BackendServer backend;
    /**
     * The screen every view helper searches; launch and follow replace it, so lookups always hit
     * the latest activity.
     */
    protected Activity activity;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start();
        // Set before any activity starts so the app's requests reach this test's server; being
        // static, they would otherwise keep the previous test's address.
        ApiRequest.URL_ENDPOINT = backend.url();
        ApiRequest.URL_APIENDPOINT = backend.url() + "/api";
    }

    @After
    public void stopBackend() {
        // Runs after every test, pass or fail, so each server is shut down before the next test
        // starts its own.
        backend.stop();
    }

    protected Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's launcher activity. */
    protected Activity launch() throws Exception {
        // The launcher is looked up from the manifest rather than named; setup drives the activity
        // through create, start and resume.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // With a paused looper, posted work runs only when idled, so this lets the first screen
        // finish its start-up posts.
        idle();
        return activity;
    }

    /** Starts the activity that the current one asked for, as the system would. */
    protected Activity follow() {
        // getNextStartedActivity consumes the recorded intent, so a second follow for the same
        // start fails this assertion.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity was started", next);
        activity = Robolectric.buildActivity(
                resolve(next).asSubclass(Activity.class), next).setup().get();
        idle();
        return activity;
    }

    /**
     * Turns a missing class into a test failure so follow needs no checked exception.
     */
    private static Class<?> resolve(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen with the seed member and returns the home activity. */
    protected MainActivity loginAsMember() throws Exception {
        return login("0981123456", "secreto1");
    }

    /**
     * Waits with peek, which leaves the intent in place, because the login reply comes back
     * asynchronously; follow then consumes it. The cast fails if login leads anywhere but
     * MainActivity.
     */
    protected MainActivity login(String phone, String password) throws Exception {
        launch();
        type(R.id.ac_login_txtPhone, phone);
        type(R.id.ac_login_txtPassword, password);
        click(R.id.ac_login_btnLogin);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return (MainActivity) follow();
    }

    /** Logs the member in and waits for the home's card to be filled. */
    protected void home() throws Exception {
        loginAsMember();
        // An empty name means the home is still waiting for account data, so the wait ends only
        // once the card is filled.
        idleUntil(() -> text(R.id.txtNombre).length() > 0);
    }

    /** Opens the registration screen and fills it for a new member with the given phone. */
    protected void openRegistration(String phone) throws Exception {
        // Leaves the form unsubmitted, so the caller picks the button and checks the outcome.
        launch();
        click(R.id.ac_login_btnRegister);
        type(R.id.ac_login_txtNombre, "Carlos");
        type(R.id.ac_login_txtApellido, "Benítez");
        type(R.id.ac_login_txtRuc, "2345678");
        type(R.id.ac_login_txtBirthdayDate, "03/02/1990");
        type(R.id.ac_login_txtMail, "carlos@example.com");
        type(R.id.ac_login_txtPhone, phone);
        type(R.id.ac_login_txtPassword, "clave99");
        type(R.id.ac_login_txtPasswordConfirm, "clave99");
    }

    protected MainActivity enterAsGuest() throws Exception {
        launch();
        click(R.id.ac_login_btnNoSocio);
        follow();
        return (MainActivity) activity;
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    protected void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Wall-clock deadline: at 10 ms per sleep, ten seconds allows roughly a thousand polls.
        // The sleep gives request threads time to post their results.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (done.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(int id) {
        // Unchecked cast: a wrong type parameter shows up as a ClassCastException at the caller's
        // assignment, not here.
        T v = (T) activity.findViewById(id);
        // Failing with the resource entry name keeps a missing view readable in the report.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), v);
        return v;
    }

    protected void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected void click(int id) {
        // Idles afterwards so handlers posted by the click have run before the next check.
        view(id).performClick();
        idle();
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The fragment shown in container_body. */
    protected Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.container_body);
    }

    /** Idles until a dialog with buttons (not the loading one) is on screen. */
    protected void awaitDialog() throws InterruptedException {
        // While a request runs, the loading dialog is also the latest dialog, so the OK button's
        // presence is what marks the answer dialog.
        idleUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.cu_dialog_btnOk) != null);
    }

    /** Taps the check box of one installment row. */
    protected void tapRow(int position) {
        ListView list = view(R.id.listview_viewCuotas);
        // Asks the adapter for a new row view instead of an on-screen child, so layout does not
        // matter. Only listeners the adapter sets on that check box see the click.
        list.getAdapter().getView(position, null, list).findViewById(R.id.checkBox).performClick();
        idle();
    }

    protected Dialog dialog() {
        // The most recently created dialog, shown or not; null when none has been made.
        return ShadowDialog.getLatestDialog();
    }

    protected String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    protected void clickInDialog(int id) {
        dialog().findViewById(id).performClick();
        idle();
    }
}
