/*
 * Builds and submits a contact form whose visible fields and checks depend on formType. Types 1 to
 * 3 (titled with the request, cancel and postpone appointment strings) ask for branch, date, time
 * and professional, while type 4 (titled with the update-data string) asks for address, phones and
 * city. onCreateView reads the type from the "type" argument, hides the unused layouts, wires date
 * and time pickers that write formatted text back into their fields, and fills the branch spinner
 * from Realm. The submit button checks the fields for the current type and then calls submitForm,
 * which sends the non-empty fields and then returns to the main screen that matches the user's
 * anonymity.
 */
package com.ralsara.odontos.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.form.FormAccess;
import com.ralsara.odontos.ws.form.FormRequest;
import com.ralsara.odontos.ws.form.FormResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.ItemAdapter;
import com.selnovia.util.SpinnerItem;
import com.selnovia.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import io.realm.RealmResults;

public class FormFragment extends BaseFragment {
    /**
     * Selects which fields are shown and checked. It is overwritten from the "type" argument in
     * onCreateView, so a value set directly on the field only survives when there are no
     * arguments.
     */
    public int formType;
    TextView dateView;
    TextView timeView;
    TextView nameView;
    TextView addressView;
    TextView phoneView;
    TextView cellPhoneView;
    TextView observationsView;
    TextView professionalView;
    TextView cityView;
    TextView documentView;
    LinearLayout dateLayout;
    LinearLayout timeLayout;
    LinearLayout professionalLayout;
    LinearLayout branchLayout;
    LinearLayout addressLayout;
    LinearLayout phoneLayout;
    LinearLayout cellPhoneLayout;
    LinearLayout cityLayout;
    LinearLayout nameLayout;
    Spinner branchSpinner;
    Button submitButton;
    /**
     * The last picked date and time, seeded with the current moment in onCreateView. They are
     * passed back into each new picker dialog so it opens on the previous choice; month keeps
     * Calendar's 0-based numbering.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;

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
        View v = inflater.inflate(R.layout.fragment_form, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            formType = bundle.getInt("type", 0);
        }

        getBaseActivity().setToolbarTitle("Nos interesa su opinion");

        dateLayout = (LinearLayout) v.findViewById(R.id.llTxtFormFecha);
        timeLayout = (LinearLayout) v.findViewById(R.id.llTxtFormHorario);
        professionalLayout = (LinearLayout) v.findViewById(R.id.llTxtFormProfesional);
        branchLayout = (LinearLayout) v.findViewById(R.id.llSpnFormSucursales);
        addressLayout = (LinearLayout) v.findViewById(R.id.llTxtFormAddress);
        phoneLayout = (LinearLayout) v.findViewById(R.id.llTxtFormPhone);
        cellPhoneLayout = (LinearLayout) v.findViewById(R.id.llTxtFormCellPhone);
        cityLayout = (LinearLayout) v.findViewById(R.id.llTxtFormCiudad);
        nameLayout = (LinearLayout) v.findViewById(R.id.llTxtFormNombre);

        dateView = (EditText) v.findViewById(R.id.txtFormFecha);
        timeView = (EditText) v.findViewById(R.id.txtFormHorario);
        observationsView = (EditText) v.findViewById(R.id.txtFormObs);
        professionalView = (EditText) v.findViewById(R.id.txtFormProfesional);
        branchSpinner = (Spinner) v.findViewById(R.id.spnFormSucursales);
        nameView = (EditText) v.findViewById(R.id.txtFormNombre);
        addressView = (EditText) v.findViewById(R.id.txtFormAddress);
        phoneView = (EditText) v.findViewById(R.id.txtFormPhone);
        cityView = (EditText) v.findViewById(R.id.txtFormCiudad);
        cellPhoneView = (EditText) v.findViewById(R.id.txtFormCellPhone);
        documentView = (EditText) v.findViewById(R.id.txtCI);
        submitButton = (Button) v.findViewById(R.id.btnFormsSolicitar);

        // The name row is shown only to anonymous users, because only they are required to type a
        // name before submitting.
        if(!((MainActivity) getContext()).currentUser.isAnonymous()){
            nameLayout.setVisibility(View.GONE);
        }

        // hide fields if action is cambiar de datos
        if (formType == 4) {
            branchLayout.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            timeLayout.setVisibility(View.GONE);
            professionalLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            cellPhoneLayout.setVisibility(View.GONE);
            cityLayout.setVisibility(View.GONE);
        }

        // Seeds the picker state with the current date and time, so the first date or time dialog
        // opens on now.
        final Calendar c = Calendar.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);

        // The touch listener consumes every event and opens the picker on ACTION_UP, so the date
        // is always chosen through the dialog; the focus listener also opens it when the field is
        // reached without a touch.
        dateView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    new DatePickerDialog(getActivity(), dateSetListener, year, month, day).show();

                return true;
            }
        });

        dateView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    new DatePickerDialog(getActivity(), dateSetListener, year, month, day).show();
            }
        });

        // Same pattern as the date field: touches are consumed and the time picker opens in
        // 24-hour mode.
        timeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    new TimePickerDialog(getActivity(), timeSetListener, hour, minute, true).show();

                return true;
            }
        });

        timeView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    new TimePickerDialog(getActivity(), timeSetListener, hour, minute, true).show();
            }
        });

        Spinner spinner = (Spinner) v.findViewById(R.id.spnFormSucursales);
        // This Realm is only needed while the spinner items are copied out, which is why it can be
        // closed right after the loop, before the adapter is built.
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Branches> branchesList = realm.where(Branches.class).findAll();

        List<SpinnerItem> spinnerArray = new ArrayList<SpinnerItem>();
        // Placeholder entry with key "0" at position 0; submit refuses to send a type 1 to 3 form
        // while it is selected.
        spinnerArray.add(new SpinnerItem(String.valueOf(0), "Seleccionar"));
        for (Branches item : branchesList) {
            // Each branch becomes an item keyed by its id as text, in the order Realm returns
            // them.
            spinnerArray.add(new SpinnerItem(String.valueOf(item.getId()), item.getTitle()));
        }
        realm.close();

        ItemAdapter adapter = new ItemAdapter(spinnerArray);
        spinner.setAdapter(adapter);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure with a toast.
                // Anonymous users need a name first. Types 1 to 3 then need a branch other than
                // the placeholder, a date, and a non-empty professional field. Type 4 needs at
                // least one of address, phone, cell phone or city. All types need a document
                // number before submitForm is called.
                if ((((MainActivity) getContext()).currentUser.isAnonymous()) && (StringUtils.isEmpty(nameView.getText().toString()))) {
                    Toast.makeText(getContext(), "Complete su nombre", Toast.LENGTH_LONG).show();
                } else {
                    SpinnerItem spinnerItem = (SpinnerItem) branchSpinner.getSelectedItem();

                    if (formType != 4) {
                        if ("0".equals(spinnerItem.getKey())) {
                            Toast.makeText(getContext(), "Seleccione la sucursal", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (StringUtils.isEmpty(dateView.getText().toString())) {
                            Toast.makeText(getContext(), "Seleccione la fecha", Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (StringUtils.isEmpty(professionalView.getText().toString())) {
                            Toast.makeText(getContext(), "Ingrese su teléfono de contacto", Toast.LENGTH_LONG).show();
                            return;
                        }
                    } else {
                        // The request fails only when all four fields are empty, so filling only
                        // the city, for example, is enough.
                        if (StringUtils.isEmpty(addressView.getText().toString()) && StringUtils.isEmpty(phoneView.getText().toString()) && StringUtils.isEmpty(cellPhoneView.getText().toString()) && StringUtils.isEmpty(cityView.getText().toString())) {
                            Toast.makeText(getContext(), "Complete algun campo para solicitar cambios", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    if (StringUtils.isEmpty(documentView.getText().toString())) {
                        Toast.makeText(getContext(), "Ingrese su Nro. de Documento/C.I.", Toast.LENGTH_LONG).show();
                        return;
                    }
                    //Realiza solicitud
                    submitForm();
                }
            }
        });

        getBaseActivity().resetToolbar();

        // Each known type sets its own title over the generic one set at the start of
        // onCreateView; any other value keeps the generic title.
        if (formType == 1)
            getBaseActivity().setToolbarTitle(getResources().getString(R.string.btn_solicitar_turno));

        if (formType == 2)
            getBaseActivity().setToolbarTitle(getResources().getString(R.string.btn_cancelar_turno));

        if (formType == 3)
            getBaseActivity().setToolbarTitle(getResources().getString(R.string.btn_posponer_turno));

        if (formType == 4)
            getBaseActivity().setToolbarTitle(getResources().getString(R.string.btn_actualizar_datos));

        return v;
    }

    /**
     * Shows a loading dialog and copies the form into a FormRequest. Date, branch, name and
     * observations are always set, while the optional fields are set only when non-empty and
     * otherwise left at the request's defaults. The request is sent with an Authorization header
     * only for a logged-in user. Both listeners close the dialog; on success, confirming the
     * thank-you dialog replaces the screen with the main fragment for the user's kind.
     */
    void submitForm() {
        final Dialog dialog = ((BaseActivity) getActivity()).showLoadingDialog(null, getString(R.string.loading));
        FormRequest request = new FormRequest();
        request.setAnonymous(((MainActivity) getContext()).currentUser.isAnonymous());
        request.setType(formType);
        // The branch id comes from the adapter's item id for the selected position, not from the
        // SpinnerItem key that the validation checks.
        request.setBranchId((int) branchSpinner.getSelectedItemId());
        request.setDate(dateView.getText().toString());
        //other options
        if (!StringUtils.isEmpty(timeView.getText().toString())) {
            request.setTime(timeView.getText().toString());
        }
        if (!StringUtils.isEmpty(professionalView.getText().toString())) {
            request.setProfessional(professionalView.getText().toString());
        }
        request.setName(nameView.getText().toString());
        String observations = (StringUtils.isEmpty(observationsView.getText().toString())) ? "" : observationsView.getText().toString();
        // The document number is appended straight after the observations with a "CI: " prefix and
        // no separator: observations "ok" and document "123" give "okCI: 123", and empty
        // observations give just "CI: 123".
        String documentString = (StringUtils.isEmpty(documentView.getText().toString())) ? "" : "CI: " + documentView.getText().toString();
        observations = observations + documentString;
        request.setObservations(observations);
        if (!StringUtils.isEmpty(addressView.getText().toString())) {
            request.setAddress(addressView.getText().toString());
        }
        if (!StringUtils.isEmpty(phoneView.getText().toString())) {
            request.setPhone(phoneView.getText().toString());
        }
        if (!StringUtils.isEmpty(cellPhoneView.getText().toString())) {
            request.setCellPhone(cellPhoneView.getText().toString());
        }
        if (!StringUtils.isEmpty(cityView.getText().toString())) {
            request.setCiudad(cityView.getText().toString());
        }

        Response.Listener<FormResponse> responseListener =
                new Response.Listener<FormResponse>() {
                    @Override
                    public void onResponse(FormResponse response) {
                        handleFormResponse(response);
                        return;
                    }

                    public void handleFormResponse(FormResponse response) {
                        dialog.dismiss();
                        ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.succes),
                                "Gracias por el contacto",
                                new ActionCallback() {
                                    @Override
                                    public Object execute(Serializable... params) throws Exception {


                                        // Chosen when the dialog is confirmed, so the anonymous
                                        // check uses the current user at that moment.
                                        if(((MainActivity) getContext()).currentUser.isAnonymous()){
                                            ((MainActivity) getActivity()).showFragment(new AnonymousMainFragment(), false, true);
                                        }
                                        else {
                                            ((MainActivity) getActivity()).showFragment(new MainFragment(), false, true);
                                        }
                                        return null;
                                    }
                                },
                                null,
                                getString(R.string.accept), null);
                    }
                };

        Response.ErrorListener errorListener =
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the user stays on the filled form and sees the error message
                        // in a dialog.
                        dialog.dismiss();
                        ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.error),
                                error.getMessage(), null, null,
                                getString(R.string.accept), null);
                    }
                };

        Map<String, String> headerMap = new HashMap<String, String>();
        // Anonymous users send the form without a session token; logged-in users send their
        // request token.
        if (!((MainActivity) getContext()).currentUser.isAnonymous())
            headerMap.put("Authorization", SessionUtil.getAccessData().getTokenRequest());
        new FormAccess(responseListener, errorListener, request, headerMap).queueCall(AppContext.getInstance());
    }

    /**
     * Stores the picked date for the next dialog and writes it as day/month/year with zero
     * padding. The month is shifted from Calendar's 0-based index, so day 7 with month index 2
     * becomes "07/03/" followed by the four-digit year.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            dateView.setText(String.format("%02d/%02d/%04d", day, month + 1, year));
        }
    };

    /**
     * Pads the hour and minute to two digits, so 9 and 5 become "09:05", and stores them so the
     * next time dialog opens on this time.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
            String auxHourOfDay = (hourOfDay < 10) ? "0" + hourOfDay : String.valueOf(hourOfDay);
            String auxMinuteOfHour = (minuteOfHour < 10) ? "0" + minuteOfHour : String.valueOf(minuteOfHour);
            hour = hourOfDay;
            minute = minuteOfHour;

            timeView.setText(auxHourOfDay + ":" + auxMinuteOfHour);
        }
    };


}
