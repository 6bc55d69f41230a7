/*
 * Shows a menu with two buttons that open the installment list for one of two service types. One
 * CuotasFragment and one Bundle are created per view and shared by both buttons. Each click sets
 * the fragment's serviceType, 1 or 2, puts the same value under "type" in the bundle and shows the
 * fragment through MainActivity. This has to happen before the fragment's view is created, because
 * CuotasFragment reads serviceType in onCreateView.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;

public class CuotasMenuFragment extends BaseFragment {
    ImageButton payOdontosButton;
    ImageButton payFutureButton;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_cuotas_menu, container, false);

        // The animated background is inflated into its own container in the layout and then handed
        // to the activity to animate.
        View inflatedMainView = View.inflate(getContext(), R.layout.background_animated, (ViewGroup)rootView.findViewById(R.id.animatedBackground));
        getBaseActivity().animateBackground(inflatedMainView);

        payOdontosButton = (ImageButton) rootView.findViewById(R.id.btn_pago_odontos);
        payFutureButton = (ImageButton) rootView.findViewById(R.id.btn_pago_futuro);

        // Both listeners share this one instance, so the button pressed last decides its service
        // type.
        final CuotasFragment cuotaFragment = new CuotasFragment();
        final Bundle cuotaBundle = new Bundle();

        payOdontosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the field directly is what requestCuotas sends; the bundle only mirrors
                // the same value.
                cuotaFragment.serviceType = 1;
                cuotaBundle.putInt("type", cuotaFragment.serviceType);
                cuotaFragment.setArguments(cuotaBundle);
                ((MainActivity) getActivity()).showFragment(cuotaFragment, true, false);
            }
        });

        payFutureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cuotaFragment.serviceType = 2;
                cuotaBundle.putInt("type", cuotaFragment.serviceType);
                cuotaFragment.setArguments(cuotaBundle);
                ((MainActivity) getActivity()).showFragment(cuotaFragment, true, false);
            }
        });

        getBaseActivity().resetToolbar();
        // The title is set after resetToolbar, so the reset does not clear it.
        getBaseActivity().setToolbarTitle(getResources().getString(R.string.btn_servicios));

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
