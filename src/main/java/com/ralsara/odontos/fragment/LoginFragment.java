/*
 * Runs the login screen. Members log in with phone and password, guests continue without an
 * account, and two links open registration or password recovery over the same container with a
 * back-stack entry. A login click queues a FirstLoginAccess request. Its success listener stores
 * the access data and user, then chains SessionUtil.validateSession into SyncUtil.sync and finally
 * LoginActivity.onLoginCompleted. The error listener undoes the button text change and shows an
 * error dialog. The loading dialog opened by login closes only when one of the two listeners runs.
 */
package com.ralsara.odontos.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.LoginActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.util.SyncUtil;
import com.ralsara.odontos.ws.login.AccessData;
import com.ralsara.odontos.ws.login.FirstLoginAccess;
import com.ralsara.odontos.ws.login.FirstLoginRequest;
import com.ralsara.odontos.ws.login.FirstLoginResponse;
import com.ralsara.odontos.ws.login.LoginResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.StringUtils;

import java.io.Serializable;

public class LoginFragment extends BaseFragment {

    Button registerButton;
    TextView recoverPasswordView;
    Button loginButton;
    Button guestButton;

    TextView phoneField;
    TextView passwordField;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Applied to the whole activity window, not just this view, so the soft keyboard stays
        // hidden when the window gains focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        phoneField = (TextView) rootView.findViewById(R.id.ac_login_txtPhone);
        passwordField = (TextView) rootView.findViewById(R.id.ac_login_txtPassword);

        recoverPasswordView = (TextView) rootView.findViewById(R.id.ac_login_btnRecuperarContrasenha);

        registerButton = (Button) rootView.findViewById(R.id.ac_login_btnRegister);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RegisterFragment registerFragment = new RegisterFragment();
                // Replaces whatever is in container_body and records the change on the back stack,
                // so Back returns to this login screen.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_body, registerFragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("RegisterFragment").commit();

            }
        });
        loginButton = (Button) rootView.findViewById(R.id.ac_login_btnLogin);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty. The phone is trimmed only when the request is
                // built, and the password is sent exactly as typed.
                if(!StringUtils.isEmpty(phoneField.getText().toString()) && !StringUtils.isEmpty(passwordField.getText().toString())) {
                    FirstLoginRequest request = new FirstLoginRequest(phoneField.getText().toString().trim(), passwordField.getText().toString());
                    login(request);
                    // login only queues the call, so this runs before any response arrives. Only
                    // the error listener restores the text.
                    loginButton.setText(getString(R.string.aguarde));

                } else {
                    Toast.makeText(getContext(), "Ingrese sus datos de acceso", Toast.LENGTH_SHORT).show();
                }
            }
        });

        guestButton = (Button) rootView.findViewById(R.id.ac_login_btnNoSocio);
        guestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guest mode stores a bare LoginResponse flagged anonymous under the same
                // CURRENT_USER key that a real login fills. It saves no ACCESS_DATA, then moves to
                // MainActivity.
                LoginResponse response = new LoginResponse();
                response.setAnonymous(true);
                ObjectStore.save("CURRENT_USER", response, true);
                getDialogHelper().navigateTo(MainActivity.class, true);
            }
        });

        recoverPasswordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PasswordFragment fragment = new PasswordFragment();
                // Follows the same replace-and-back-stack pattern as registration, under the entry
                // name PassRecoveryFragment.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("PassRecoveryFragment").commit();
            }
        });

        // Passing a root attaches the animated layout to the animatedBackground container, and
        // that container is handed to the activity to animate.
        View animated = View.inflate(getContext(), R.layout.background_animated, ((ViewGroup)rootView.findViewById(R.id.animatedBackground)));
        getBaseActivity().animateBackground(animated);

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void login(final FirstLoginRequest request) {
        // Shown before the request is queued so progress is visible at once. Each listener
        // dismisses it.
        final Dialog loadingDialog = ((BaseActivity)getActivity()).showLoadingDialog(null, getString(R.string.loading));

        Response.Listener<FirstLoginResponse> listener = new Response.Listener<FirstLoginResponse>() {
            @Override
            public void onResponse(FirstLoginResponse response) {
                onLoginSuccess(response);
            }

            // AccessData pairs the returned user and token, and the whole response is also kept as
            // the current user.
            public void onLoginSuccess(final FirstLoginResponse response) {
                loadingDialog.dismiss();
                AccessData accessData = new AccessData(response.getUser(), response.getToken());
                // ACCESS_DATA and CURRENT_USER are both written before validateSession is called, so
                // they are already stored when the session and sync callbacks run.
                ObjectStore.save("ACCESS_DATA", accessData, true);
                ObjectStore.save("CURRENT_USER", response, true);

                SessionUtil.validateSession(new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        // Sync starts only after the session callback fires, and the activity is
                        // told that login finished only after sync reports back. That last step
                        // casts the host to LoginActivity, so the fragment must still be in that
                        // activity then. The button keeps its waiting text on this path.
                        SyncUtil.sync(new ActionCallback() {
                            @Override
                            public Object execute(Serializable... args) throws Exception {
                                ((LoginActivity)getActivity()).onLoginCompleted();

                                return null;
                            }
                        });
                        return null;
                    }
                }, null);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // Restores the label that the click handler changed, so another attempt starts
                // from the normal state.
                loginButton.setText(getString(R.string.login));
                ((BaseActivity)getActivity()).showConfirmDialog(getString(R.string.error), getString(R.string.login_error), null, null, getString(R.string.accept), null);
            }

        };

        // The request is queued with the application-wide context from AppContext, not the
        // activity, and null is passed as the last constructor argument.
        FirstLoginAccess loginAccess = new FirstLoginAccess(listener, errorListener, request, null);
        loginAccess.queueCall(AppContext.getInstance());
    }
}
