/*
 * Shows the login screen by placing a LoginFragment in container_body, and moves on to
 * MainActivity once login finishes.
 */
package com.ralsara.odontos.activity;

import android.os.Bundle;

import com.ralsara.odontos.R;
import com.ralsara.odontos.fragment.LoginFragment;

/**
 * Launcher screen. It hosts LoginFragment, which opens registration and password recovery in the
 * same container.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Only on a fresh start: after recreation the fragment manager already restores
        // LoginFragment, and a new one would replace the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new LoginFragment()).commit();
        }
    }

    /**
     * Called once login and the first sync are done. The login screen is finished, so back does
     * not return to it.
     */
    public void onLoginCompleted() {
        getDialogHelper().navigateTo(MainActivity.class, true);
    }
}
