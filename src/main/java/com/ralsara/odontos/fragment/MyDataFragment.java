/*
 * Shows the signed-in user's stored account details and offers a button to the service request
 * menu. onCreateView loads the AccountDetailResponse saved under "CURRENT_USER_DATA", copies name,
 * last name, email, document number and phone into the text views, and computes a date limit about
 * twenty years back.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.selnovia.util.ObjectStore;

import java.util.Calendar;

public class MyDataFragment extends BaseFragment {

    TextView rucView;
    TextView emailView;
    TextView phoneView;
    TextView nameView;
    TextView lastNameView;
    TextView birthdayView;

    /**
     * Year, zero-based month and day of the limit date computed in onCreateView.
     */
    private int yearLimit;
    private int monthLimit;
    private int dayLimit;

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
        View view = inflater.inflate(R.layout.fragment_my_data, container, false);

        getBaseActivity().setToolbarTitle("Mis Datos");

        // A stored response must exist, because the text setters below call its getters without a
        // null check.
        AccountDetailResponse response = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);

        phoneView = (TextView) view.findViewById(R.id.ac_login_txtPhone);
        nameView = (TextView) view.findViewById(R.id.ac_login_txtNombre);
        lastNameView = (TextView) view.findViewById(R.id.ac_login_txtApellido);
        emailView = (TextView) view.findViewById(R.id.ac_login_txtMail);
        rucView = (TextView) view.findViewById(R.id.ac_login_txtRuc);
        birthdayView = (TextView) view.findViewById(R.id.ac_login_txtBirthdayDate);

        nameView.setText(response.getName());
        lastNameView.setText(response.getLastName());
        emailView.setText(response.getEmail());
        rucView.setText(response.getDocumentNumber());
        phoneView.setText(response.getPhoneNumber());

        // The limit date is today minus 20 years, with the month set to getMaximum(MONTH)/2 = 11/2
        // = 5 (June, since months are zero-based) and the day set to getMaximum(DATE)/2 = 31/2 =
        // 15. Run in any year Y, the fields below hold Y-20, 5 and 15.
        Calendar cal = Calendar.getInstance();

        cal.add(Calendar.YEAR, -20);

        cal.set(Calendar.MONTH, cal.getMaximum(Calendar.MONTH)/2);

        cal.set(Calendar.DATE, cal.getMaximum(Calendar.DATE)/2);

        this.yearLimit = cal.get(Calendar.YEAR);
        this.monthLimit = cal.get(Calendar.MONTH);
        this.dayLimit = cal.get(Calendar.DATE);

        Button solicitarServicio = (Button) view.findViewById(R.id.btn_solicitar_servicios);
        solicitarServicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires that MainActivity hosts this fragment. showFragment then opens
                // the service form menu.
                MainActivity ma = (MainActivity) getActivity();
                ma.showFragment(new FormMenuFragment(), true, true);
            }
        });

        return view;
    }

}
