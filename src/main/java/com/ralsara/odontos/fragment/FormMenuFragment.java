/*
 * Shows the services menu, where four buttons each open the same FormFragment instance with a
 * different form type: 1, 2 and 3 for requesting, cancelling and postponing an appointment and 4
 * for updating data. The type is written both to the fragment's formType field and into one shared
 * Bundle that is set as its arguments, and FormFragment reads it back from the "type" argument
 * when it builds its view. For anonymous users the update entry is hidden and gets no listener.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;

public class FormMenuFragment extends BaseFragment {
    ImageButton requestButton;
    ImageButton cancelButton;
    ImageButton rescheduleButton;
    ImageButton updateButton;
    CardView updateCard;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_form_menu, container, false);



        // Inflates the animated background into the layout's container and hands it to the
        // activity, which runs the animation.
        View background = View.inflate(getContext(), R.layout.background_animated, (ViewGroup) v.findViewById(R.id.animatedBackground));
        getBaseActivity().animateBackground(background);

        requestButton = (ImageButton) v.findViewById(R.id.btn_solicitar_turno);
        cancelButton = (ImageButton) v.findViewById(R.id.btn_cancelar_turno);
        rescheduleButton = (ImageButton) v.findViewById(R.id.btn_posponer_turno);
        updateButton = (ImageButton) v.findViewById(R.id.btn_actualizar_datos);
        updateCard = (CardView) v.findViewById(R.id.cv_actualizar_datos);

        // One fragment and one Bundle are shared by all buttons; each click overwrites "type"
        // before showing the fragment, so the last button pressed decides which form is built.
        final FormFragment formFragment = new FormFragment();
        final Bundle bundle = new Bundle();

        requestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Open new FormFragment
                formFragment.formType = 1;
                bundle.putInt("type", formFragment.formType);
                formFragment.setArguments(bundle);
                ((MainActivity) getActivity()).showFragment(formFragment, true, false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formFragment.formType = 2;
                bundle.putInt("type", formFragment.formType);
                formFragment.setArguments(bundle);
                ((MainActivity) getActivity()).showFragment(formFragment, true, false);
            }
        });

        rescheduleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formFragment.formType = 3;
                bundle.putInt("type", formFragment.formType);
                formFragment.setArguments(bundle);
                ((MainActivity) getActivity()).showFragment(formFragment, true, false);
            }
        });

        // INVISIBLE keeps the update card's space in the layout, and because no listener is
        // attached, anonymous users cannot open the type 4 form from here.
        if (((MainActivity) getContext()).currentUser.isAnonymous()) {
            updateButton.setVisibility(View.INVISIBLE);
            updateCard.setVisibility(View.INVISIBLE);
        } else {
            updateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    formFragment.formType = 4;
                    bundle.putInt("type", formFragment.formType);
                    formFragment.setArguments(bundle);
                    ((MainActivity) getActivity()).showFragment(formFragment, true, false);
                }
            });
        }
        getBaseActivity().resetToolbar();
        // Sets the menu title after resetToolbar, so the reset does not clear it.
        getBaseActivity().setToolbarTitle(getResources().getString(R.string.btn_servicios));
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
