/*
 * Shows the home screen for a guest user. Four buttons either open the FormMenuFragment,
 * BranchListFragment and PromotionsFragment screens or dial a fixed number. Location updates are
 * used to offer a nearby promotion: onCreateView and onResume request GPS and network updates, and
 * onPause removes them. Each fix lands in onLocationChanged, which stores it in lastLocation and,
 * until promoShown is set, calls showPromotion. showPromotion reads promotions for that location
 * from Realm and, if any exist, shows a dialog for the first one and sets promoShown.
 */
package com.ralsara.odontos.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.util.SyncUtil;
import com.selnovia.util.ActionCallback;

import java.io.Serializable;
import java.util.List;

public class AnonymousMainFragment extends BaseFragment implements LocationListener {

    View rootView;

    Button turnosButton;
    Button sucursalesButton;
    Button comerciosButton;
    Button llamanosButton;


    /**
     * Set only after a promotion dialog has been shown. While it is false, every location fix
     * triggers another lookup, so a fix with no matching promotion is retried on the next one.
     * Nothing here resets it, so at most one dialog appears per fragment instance.
     */
    private boolean promoShown = false;

    public int mode = 1;

    /**
     * Static, so every instance shares it. It is true between onResume and onPause of whichever
     * instance ran last.
     */
    public static boolean resumed = false;

    Dialog dialog = null;

    @Override
    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main_anonimo, container, false);


        // Passing a root makes View.inflate attach the layout to the animatedBackground container
        // and return that container, which is then handed to the activity to animate.
        View animated = View.inflate(getContext(), R.layout.background_animated, ((ViewGroup)rootView.findViewById(R.id.animatedBackground)));
        getBaseActivity().animateBackground(animated);
        getBaseActivity().resetToolbar();

        turnosButton = (Button) rootView.findViewById(R.id.btn_turnos);
        sucursalesButton = (Button) rootView.findViewById(R.id.btn_sucursales);
        comerciosButton = (Button) rootView.findViewById(R.id.btn_comercios);
        llamanosButton = (Button) rootView.findViewById(R.id.btn_llamanos);

        // Each button replaces the visible screen through MainActivity.showFragment, so this
        // fragment must be hosted by MainActivity or the cast fails.
        turnosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new FormMenuFragment(), true, true);
            }
        });

        sucursalesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new BranchListFragment(), true, true);
            }
        });

        comerciosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new PromotionsFragment(), true, true);
            }
        });

        llamanosButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialPhone("+595210000000");
            }
        });

        ((MainActivity)getActivity()).onHomeShown();

        // startLocationUpdates does nothing while the manager is null, so the manager must be
        // fetched first. With permission, updates start here and are requested again in onResume.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        startLocationUpdates();

        return rootView;
    }

    private LocationManager locationManager;
    private Location lastLocation;




    /**
     * Registers for GPS and network updates, each only if that provider is enabled, with a 5000 ms
     * minimum interval and a 50 m minimum distance. Either fine or coarse permission is enough;
     * with neither, nothing is requested and no promotion can be offered.
     */
    private void startLocationUpdates() {
        if (locationManager != null) {
            if (android.support.v4.app.ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    android.support.v4.app.ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 50, this);
                }
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 50, this);
                }
            }
        }
    }

    private void showPromotion() {
        try {
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            // The promotions are copied out of Realm so the list can still be read after the
            // instance is closed on the next line.
            final List<Promotions> promotions = realm.copyFromRealm(SyncUtil.getPromotions("0", lastLocation));
            realm.close();
            if (lastLocation != null && promotions.size() > 0) {
                // Only the first promotion in the list is offered. The dialog's first action opens
                // its detail screen by id, and the second opens the full promotions list.
                final Promotions promotion = promotions.get(0);
                ((BaseActivity) getActivity()).showCustomDialog("Promo cercana", promotion.getTitle(), new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        PromotionDetailFragment detail = new PromotionDetailFragment();
                        detail.promotionId = promotion.getId();
                        ((MainActivity) getActivity()).showFragment(detail, true, false);
                        return null;
                    }
                }, new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        ((MainActivity) getActivity()).showFragment(new PromotionsFragment(), true, false);
                        return null;
                    }
                }, "Ver promo", "Ver mas promociones", promotion.getImageUrl(), true);
                this.promoShown = true;
            }

        } catch (Exception ex) {
            // Any failure, including one from showing the dialog, is only logged. promoShown stays
            // false, so the next fix tries again.
            Log.e("Error", String.valueOf(ex.getMessage()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers for location updates, because onPause removed them.
        resumed = true;
        startLocationUpdates();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (locationManager != null) {
            // Stops fixes while paused, so onLocationChanged does not run in the background.
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Stored before the lookup because showPromotion reads lastLocation, not a parameter.
        lastLocation = location;
        if(!this.promoShown) {
            showPromotion();
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }
}
