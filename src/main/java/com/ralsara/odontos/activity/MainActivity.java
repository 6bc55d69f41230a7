/*
 * Main screen after login. onCreate loads the stored login, registers the activity in AppContext,
 * sets up the toolbar and shows the home fragment; later screens are swapped into container_body
 * through showFragment. The login read in onCreate decides both which home is shown and which menu
 * items are visible, so currentUser must be set before the menu is built. Logout, from the menu or
 * from the guest prompt, goes through the inherited logout.
 */
package com.ralsara.odontos.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.fragment.AnonymousMainFragment;
import com.ralsara.odontos.fragment.BenefitsFragment;
import com.ralsara.odontos.fragment.ContactFragment;
import com.ralsara.odontos.fragment.MainFragment;
import com.ralsara.odontos.fragment.MyDataFragment;
import com.ralsara.odontos.fragment.NotificationsFragment;
import com.ralsara.odontos.fragment.PlansFragment;
import com.ralsara.odontos.fragment.PointsFragment;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.util.SyncUtil;
import com.ralsara.odontos.ws.login.LoginResponse;
import com.selnovia.util.ActionCallback;

import java.io.Serializable;

/**
 * Host of every screen after login. The home is MainFragment for a member and
 * AnonymousMainFragment for a guest; the options menu opens the other sections.
 */
public class MainActivity extends BaseActivity {

    /**
     * The stored login (CURRENT_USER). A guest has an anonymous one.
     */
    public LoginResponse currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read first, because the home choice below and onCreateOptionsMenu both call isAnonymous
        // on it.
        currentUser = SessionUtil.getCurrentLogin();
        // Published in the shared AppContext so code outside the activity can reach the running
        // instance.
        AppContext.getInstance().mainActivity = this;
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Titles are shown in toolbar_title, not by the action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Only on first creation; after recreation the fragment manager brings back the shown
        // fragment and its back stack.
        if (savedInstanceState == null) {
            if (currentUser.isAnonymous()) {
                // Neither home is added to the back stack, so back from the home leaves the
                // activity.
                showFragment(new AnonymousMainFragment(), false, false);
                // Only the guest path starts a sync here.
                SyncUtil.sync();
            } else {
                showFragment(new MainFragment(), false, false);
            }
        }
    }

    /**
     * Replaces the content of container_body. With clearBackStack the back stack is emptied first,
     * and with addToBackStack back returns to the screen shown before.
     */
    public void showFragment(Fragment fragment, boolean addToBackStack, boolean clearBackStack) {
        // Done before the new transaction is built, so the new fragment sits on an emptied stack.
        if (clearBackStack) {
            clearBackStack();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container_body, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (addToBackStack) {
            // The entry records this replace, so back undoes it and shows the previous fragment
            // again.
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    public void onHomeShown() {
        // Makes Android call onCreateOptionsMenu again, so the visible items follow currentUser
        // once the home is on screen.
        invalidateOptionsMenu();
    }

    /**
     * Shown when a guest asks for something that needs an account. Accepting logs the guest out,
     * which opens the login screen.
     */
    public void showLoginPrompt() {
        showConfirmDialog("Atención", "Para generar un cupón debe ingresar con su cuenta o registrarse", new ActionCallback() {
            @Override
            public Object execute(Serializable... params) throws Exception {
                logout();
                return null;
            }
        }, null, "Ingresar", "Cancelar");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // A guest has no account, so the sections that need one are hidden.
        if (currentUser.isAnonymous()) {
            menu.findItem(R.id.menu_notificaciones).setVisible(false);
            menu.findItem(R.id.menu_puntos).setVisible(false);
            menu.findItem(R.id.menu_mis_datos).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every section here is opened with (fragment, true, false): it goes on the back stack
        // without clearing it, so back always returns to the screen it was opened from.
        switch (item.getItemId()) {
            case R.id.menu_beneficios:
                showFragment(new BenefitsFragment(), true, false);
                return true;
            case R.id.menu_planes:
                showFragment(new PlansFragment(), true, false);
                return true;
            case R.id.menu_notificaciones:
                showFragment(new NotificationsFragment(), true, false);
                return true;
            case R.id.menu_puntos:
                showFragment(new PointsFragment(), true, false);
                return true;
            case R.id.menu_contacto:
                showFragment(new ContactFragment(), true, false);
                return true;
            case R.id.menu_mis_datos:
                showFragment(new MyDataFragment(), true, false);
                return true;
            case R.id.menu_logout:
                logout();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * MapFragment asks for the location permission through this activity, so the result is handed
     * on to the fragment on screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The fragment is looked up in container_body when the result arrives, not when the
        // permission was requested.
        getSupportFragmentManager().findFragmentById(R.id.container_body).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
