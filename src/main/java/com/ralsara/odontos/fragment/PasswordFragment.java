/*
 * Password recovery screen. One button dials a fixed support number; the other sends the entered
 * text to the password service once it passes a required-field check. sendPasswordRequest shows a
 * loading dialog and queues a PasswordAccess call carrying a FirstLoginRequest. Both the success
 * and error listeners dismiss that dialog before showing their own. On success, accepting the
 * message returns to the previous screen by popping the back stack.
 */
package com.ralsara.odontos.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.ws.login.FirstLoginRequest;
import com.ralsara.odontos.ws.password.PasswordAccess;
import com.ralsara.odontos.ws.password.PasswordResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.FieldValidator;

import java.io.Serializable;

public class PasswordFragment extends BaseFragment {

    EditText emailInput;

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
        View view = inflater.inflate(R.layout.fragment_password, container, false);

        // The address is read from the input with id ac_login_txtPhone in this layout.
        this.emailInput = (EditText) view.findViewById(R.id.ac_login_txtPhone);

        Button btnCall = (Button) view.findViewById(R.id.ac_login_btnReset);
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialPhone comes from BaseFragment, and the number is fixed.
                PasswordFragment.this.dialPhone("+15555550100");
            }
        });

        Button btnSendMail = (Button) view.findViewById(R.id.ac_login_btnSendMail);
        btnSendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request is sent only when validateForm accepts the input; otherwise nothing
                // is queued.
                if(PasswordFragment.this.validateForm()){
                    PasswordFragment.this.sendPasswordRequest();
                }
            }
        });

        return view;
    }

    private boolean validateForm()
    {
        // Returns true when emailInput is filled. The required_field text is passed as the message
        // for the failing case.
        return FieldValidator.validateRequired(this.emailInput, this.getString(R.string.required_field));
    }

    void sendPasswordRequest(){
        // The dialog is kept final so both listeners below can dismiss it whichever way the call
        // ends.
        final Dialog loadingDialog = ((BaseActivity) this.getActivity()).showLoadingDialog(null, this.getString(R.string.loading));
        // Only the entered text is sent; the request's second value is an empty string.
        FirstLoginRequest request = new FirstLoginRequest(this.emailInput.getText().toString(), "");
        Response.Listener listener = new Response.Listener() {
            @Override
            public void onResponse(Object response) {

                // The call is expected to deliver a PasswordResponse. Its content is not shown;
                // the user sees the fixed password_sent message.
                PasswordResponse r = (PasswordResponse) response;

                loadingDialog.dismiss();

                ActionCallback acceptAction = new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        // Pops this fragment immediately, so accepting leads back to the screen
                        // that opened it.
                        PasswordFragment.this.getFragmentManager().popBackStackImmediate();
                        return null;
                    }
                };

                PasswordFragment.this.getBaseActivity().showSimpleDialog(
                        PasswordFragment.this.getString(R.string.app_name),
                        PasswordFragment.this.getString(R.string.password_sent), PasswordFragment.this.getString(R.string.accept), acceptAction);

            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading dialog is dismissed before the error dialog, which shows the
                // VolleyError message with a single accept button.
                loadingDialog.dismiss();
                ((BaseActivity) PasswordFragment.this.getActivity()).showConfirmDialog(
                        PasswordFragment.this.getString(R.string.error), error.getMessage(), null, null, PasswordFragment.this.getString(R.string.accept), null);
            }
        };

        PasswordAccess call = new PasswordAccess(listener, errorListener, request, null);
        // Queued with the application instance; the outcome arrives through listener or
        // errorListener above.
        call.queueCall(AppContext.getInstance());

    }

}
