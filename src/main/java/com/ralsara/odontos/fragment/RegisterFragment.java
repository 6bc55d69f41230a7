/*
 * Runs new-user sign-up from identity, contact and password fields, a birth date picked in a
 * dialog, and acceptance of the terms. These are validated and posted as a registration request. A
 * successful registration chains straight into a first login with the same document number and
 * password; the login reply's data is saved, the session is validated, data is synced, and the
 * host LoginActivity is told login finished. The birth date fields remember the picker's last
 * choice, so reopening it starts there. The document field also runs a modulo-11 check-digit
 * routine when it loses focus.
 */
package com.ralsara.odontos.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.LoginActivity;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.util.SyncUtil;
import com.ralsara.odontos.ws.account.RegisterAccess;
import com.ralsara.odontos.ws.account.RegisterRequest;
import com.ralsara.odontos.ws.account.RegisterResponse;
import com.ralsara.odontos.ws.login.AccessData;
import com.ralsara.odontos.ws.login.FirstLoginAccess;
import com.ralsara.odontos.ws.login.FirstLoginRequest;
import com.ralsara.odontos.ws.login.FirstLoginResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.FieldValidator;
import com.selnovia.util.ObjectStore;

import java.io.Serializable;
import java.util.Calendar;

public class RegisterFragment extends BaseFragment
{
    EditText emailField;
    EditText passwordField;
    EditText passwordConfirmField;
    EditText nameField;
    EditText lastNameField;
    EditText phoneField;
    CheckBox termsCheck;
    EditText documentField;
    EditText birthdayField;

    Button registerButton;

    /**
     * Current picker position: seeded in onCreateView and updated on every pick. birthMonth is
     * 0-based, as Calendar and DatePicker use it.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    private DatePickerDialog.OnDateSetListener birthdateListener = new
            DatePickerDialog.OnDateSetListener()
            {

                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                {
                    birthYear = year;
                    birthMonth = monthOfYear;
                    birthDay = dayOfMonth;
                    // The month is shifted by one for display, so dayOfMonth 5 and monthOfYear 0
                    // become 05/01 followed by the four-digit year. This text is what gets sent as
                    // the birthday.
                    birthdayField.setText(String.format("%02d/%02d/%04d", dayOfMonth, (monthOfYear + 1), year));
                }
            };

    public RegisterFragment()
    {

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view  = inflater.inflate(R.layout.fragment_register, container, false);

        phoneField = (EditText)view.findViewById(R.id.ac_login_txtPhone);
        passwordField = (EditText)view.findViewById(R.id.ac_login_txtPassword);
        passwordConfirmField = (EditText)view.findViewById(R.id.ac_login_txtPasswordConfirm);
        nameField = (EditText)view.findViewById(R.id.ac_login_txtNombre);
        lastNameField = (EditText)view.findViewById(R.id.ac_login_txtApellido);
        termsCheck = (CheckBox) view.findViewById(R.id.ac_login_chkTerms);
        emailField = (EditText)view.findViewById(R.id.ac_login_txtMail);

        // Tapping the terms text opens them in a web dialog; acceptance still needs the checkbox.
        TextView termsText = (TextView) view.findViewById(R.id.ac_login_txtTerms);
        termsText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getBaseActivity().showWebDialog(getString(R.string.terms_title),
                        "http://app.example/terminos.html",
                        null, null, getString(R.string.accept), null);
            }
        });

        this.documentField = (EditText) view.findViewById(R.id.ac_login_txtRuc);

        this.birthdayField = (EditText) view.findViewById(R.id.ac_login_txtBirthdayDate);

        // Default date picker position: middle of the year, 20 years ago
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -20);
        // getMaximum(MONTH) is 11, so the month becomes 5 (June, 0-based).
        // getMaximum(DAY_OF_MONTH) is 31, so the day becomes 15.
        calendar.set(Calendar.MONTH, (calendar.getMaximum(Calendar.MONTH) / 2));
        calendar.set(Calendar.DAY_OF_MONTH, (calendar.getMaximum(Calendar.DAY_OF_MONTH) / 2));

        this.birthYear = calendar.get(Calendar.YEAR);
        this.birthMonth = calendar.get(Calendar.MONTH);
        this.birthDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Returning true consumes every touch, so the EditText never handles touches itself. The
        // picker opens on finger release instead of the soft keyboard.
        birthdayField.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    new DatePickerDialog(getActivity(), birthdateListener,
                            birthYear, birthMonth,
                            birthDay).show();
                }
                return true;
            }
        });

        // Covers focus that reaches the field without a touch, such as keyboard navigation, so the
        // picker opens then too.
        birthdayField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(hasFocus)
                {
                    new DatePickerDialog(getActivity(), birthdateListener,
                        birthYear, birthMonth,
                        birthDay).show();
                }
            }
        });

        this.registerButton = (Button) view.findViewById(R.id.ac_login_btnRegister);
        this.registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if(!validateFields())
                    return;

                // Terms are checked only after every field passes, and a miss shows a dialog
                // rather than a field error.
                if (!termsCheck.isChecked())
                {
                    getBaseActivity().showConfirmDialog(getString(R.string.app_name),
                            "Debe leer y aceptar los términos y condiciones", null, null,
                            getString(R.string.accept), null);
                    return;
                }

                submitRegistration();
            }
        });

        documentField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                if(!hasFocus)
                {
                    // Runs the check digit with weights up to 11 each time the document field
                    // loses focus.
                    computeCheckDigit(documentField.getText().toString(), 11);
                }
            }
        });

        return view;
    }

    /**
     * Returns false when any required field is empty, the password is shorter than 6 characters,
     * or the confirmation differs.
     */
    private boolean validateFields()
    {
        // Every check runs, so each failing field shows its error at once.
        boolean isValid = FieldValidator.validateRequired(emailField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(passwordField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(passwordConfirmField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(nameField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(lastNameField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(phoneField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(documentField, getString(R.string.required_field));
        isValid &= FieldValidator.validateRequired(birthdayField, getString(R.string.required_field));

        isValid &= FieldValidator.validateMinLength(passwordField, 6, "La contraseña debe tener al menos 6 caracteres");
        // The comparison uses the raw text without trimming, matching how both passwords are sent.
        if (!passwordField.getText().toString().equals(passwordConfirmField.getText().toString()))
        {
            isValid = false;
            FieldValidator.showError("Las contraseñas deben ser iguales", passwordConfirmField);
        }

        return isValid;
    }

    void submitRegistration()
    {
        // Making the button unclickable blocks a second submission until the error path turns it
        // back on.
        registerButton.setText("Aguarde...");
        registerButton.setClickable(false);

        final Dialog dialog = ((BaseActivity)getActivity()).showLoadingDialog(null, getString(R.string.loading));

        RegisterRequest request = new RegisterRequest();
        // Names, email and document number are trimmed; passwords and phone are sent as typed.
        request.setName(nameField.getText().toString().trim());
        request.setFirstLastName(lastNameField.getText().toString().trim());
        request.setPassword(passwordField.getText().toString());
        request.setConfirmPassword(passwordConfirmField.getText().toString());
        request.setPhoneNumber(phoneField.getText().toString());
        request.setBirthdayDate(birthdayField.getText().toString());
        request.setDocumentNumber(documentField.getText().toString().trim());
        request.setPlataform("ANDROID");
        request.setImei(FieldValidator.getDeviceId(AppContext.getInstance()));
        request.setEmail(emailField.getText().toString().trim());

        Response.Listener<RegisterResponse> listener = new Response.Listener<RegisterResponse>() {
            @Override
            public void onResponse(RegisterResponse response)
            {
                dialog.dismiss();
                // The document number and password are stored as access data, and the registration
                // reply as the current user, before a token is requested.
                AccessData data = new AccessData(documentField.getText().toString(),
                        passwordField.getText().toString());
                ObjectStore.save("ACCESS_DATA", data, true);
                ObjectStore.save("CURRENT_USER", response, true);

                SessionUtil.requestToken();

                // Login uses the trimmed document number, while the access data saved above kept
                // it untrimmed.
                FirstLoginRequest request = new FirstLoginRequest(documentField.getText().toString().trim(),
                        passwordField.getText().toString());

                loginAfterRegister(request);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
                getBaseActivity().showConfirmDialog(getString(R.string.error),
                        error.getMessage(), null, null, getString(R.string.accept), null);

                // Restores the button's label and clickability so the user can retry.
                registerButton.setText("Enviar");
                registerButton.setClickable(true);
            }
        };

        RegisterAccess call = new RegisterAccess(listener, errorListener, request, null,
                RegisterAccess.REGISTER);
        call.queueCall(AppContext.getInstance());
    }

    /**
     * Needs a BaseActivity host for the loading dialog; the request carries the document number
     * and password.
     */
    public void loginAfterRegister(FirstLoginRequest request)
    {
        // A second loading dialog covers the login step, because the registration one has already
        // been dismissed.
        final Dialog dialog = ((BaseActivity) getActivity()).showLoadingDialog(null, getString(R.string.loading));

        Response.Listener<FirstLoginResponse> listener = new Response.Listener<FirstLoginResponse>()
        {
            @Override
            public void onResponse(FirstLoginResponse response)
            {
                dialog.dismiss();
                // Overwrites the access data and current user saved after registration with the
                // login reply's user and token.
                AccessData data = new AccessData(response.getUser(), response.getToken());

                //Save here the required data
                ObjectStore.save("ACCESS_DATA", data, true);
                ObjectStore.save("CURRENT_USER", response, true);

                // The order is fixed: the session is validated first, then data syncs, and only
                // after the sync is the host told login completed. The cast there needs this
                // fragment to live in a LoginActivity.
                SessionUtil.validateSession(new ActionCallback()
                {
                    @Override
                    public Object execute(Serializable... args) throws Exception
                    {
                        SyncUtil.sync(new ActionCallback()
                        {
                            @Override
                            public Object execute(Serializable... args) throws Exception
                            {
                                ((LoginActivity) getActivity()).onLoginCompleted();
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
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
                // Shows a fixed login error string rather than the server's message.
                getBaseActivity().showConfirmDialog(getString(R.string.error),
                        getString(R.string.login_error), null, null, getString(R.string.accept), null);
            }
        };

        FirstLoginAccess call = new FirstLoginAccess(listener, errorListener, request, null);
        call.queueCall(AppContext.getInstance());
    }

    // Modulo-11 check digit of the document number; non-digit characters count by their char code
    int computeCheckDigit(String ruc, int maxWeight)
    {
        // Weights run 2, 3, up to maxWeight from the rightmost digit leftward, then restart at 2.
        // For 123 with maxWeight 11 the sum is 3×2 + 2×3 + 1×4 = 16.
        int weight = 2;
        int value=0;
        int digit=0;
        String digitOut = "";

        for (int i = 0; i < ruc.length(); i++)
        {
            char c = ruc.charAt(i);
            if (Character.isDigit(c))
            {
                digitOut += c;
            }
            else
            {
                // A non-digit expands into its decimal char code, so A adds the two digits 6 and
                // 5.
                digitOut += (int)c;
            }
        }

        for (int i = digitOut.length() -1; i >= 0; i--)
        {
            if (weight > maxWeight)
            {
                weight = 2;
            }

            // Subtracting 48, the code of '0', turns each character into its digit value.
            value = value + ((digitOut.charAt(i) - 48) * weight);
            weight++;
        }

        digit = value % 11;

        // Continuing the example, 16 % 11 = 5, which is above 1, so the result is 11 − 5 = 6.
        // Remainders 0 and 1 give 0, and so does an empty input, since value stays 0.
        if (digit > 1)
            digit = 11 - digit;
        else
            digit = 0;

        return digit;
    }
}
