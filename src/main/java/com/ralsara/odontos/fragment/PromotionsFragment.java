/*
 * Lists promotions filtered by a category picked in a spinner and by the device location once a
 * fix arrives. onCreateView fills the spinner with categories that are not deleted, sorted by
 * title, after an "all" entry keyed "0". Each selection stores its key in rubroId and reloads the
 * list through SyncUtil.getPromotions with that key and the last known location. Location updates
 * are requested in onResume and removed in onPause, and only the first fix triggers a reload. The
 * Realm instance opened in onCreateView is closed in onDestroyView.
 */
package com.ralsara.odontos.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Spinner;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.adapter.PromotionsAdapter;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.entity.Rubros;
import com.ralsara.odontos.util.SyncUtil;
import com.selnovia.util.ItemAdapter;
import com.selnovia.util.SpinnerItem;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class PromotionsFragment extends BaseFragment implements LocationListener {
    private LocationManager locationManager;
    private Location lastLocation;
    ListView listView;
    Spinner rubroSpinner;
    /**
     * Starts at the key of the first spinner entry, so the first load and a choice of that entry
     * pass the same value.
     */
    String rubroId = "0";
    /**
     * Set after the first fix, so later fixes update lastLocation without rebuilding the list.
     */
    private boolean locationReceived = false;
    /** Open while the view shows the promotions, whose results it reads. */
    Realm realm;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotions, container, false);
        setupAds(view);
        listView = (ListView) view.findViewById(R.id.listview_viewPromotions);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        String[] fieldNames = {"title"};
        Sort[] sortOrder = {Sort.ASCENDING};
        realm = Realm.getDefaultInstance();
        // Only categories not marked deleted are shown, in ascending title order.
        RealmResults<Rubros> rubros = realm.where(Rubros.class).equalTo("deleted", false).sort(fieldNames, sortOrder).findAll();

        rubroSpinner = (Spinner) view.findViewById(R.id.spnRubros);
        List<SpinnerItem> list = new ArrayList<>();
        list.add(new SpinnerItem(String.valueOf(0), "Todos los rubros"));
        for (Rubros r : rubros) {
            Log.d("idrubro-lista", "onCreateView: " + r.getId() + "-" + r.getTitle());
            // Keys are category ids as strings, so id 4 becomes "4", which rubroId later holds.
            list.add(new SpinnerItem(String.valueOf(r.getId()), r.getTitle()));
        }
        ItemAdapter rubroAdapter = new ItemAdapter(list);
        rubroSpinner.setAdapter(rubroAdapter);
        rubroSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                rubroId = ((SpinnerItem) rubroSpinner.getSelectedItem()).getKey();
                loadPromotions();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Sets the toolbar's right-hand icon to open a map screen with branches turned off.
        getBaseActivity().setToolbarRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFragment mapFragment = new MapFragment();
                mapFragment.showBranches = false;
                ((MainActivity) getActivity()).showFragment(mapFragment, true, false);
            }
        }, R.drawable.google_maps_icon);
        // Loads with whatever location is already known, which is null on a first creation.
        loadPromotions();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startLocationUpdates();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void loadPromotions() {
        try {
            RealmResults<Promotions> promotions = SyncUtil.getPromotions(rubroId, lastLocation);
            // The adapter is told whether a location was known when the list was built.
            PromotionsAdapter promotionAdapter = new PromotionsAdapter(getContext(), promotions, (lastLocation != null));
            listView.setAdapter(promotionAdapter);
        } catch (Exception e) {
            Log.e("Error", String.valueOf(e.getMessage()));
        }
    }

    private void startLocationUpdates() {
        if (locationManager != null) {
            // Returns without requesting updates unless fine or coarse location permission is
            // already granted; no permission is asked for here.
            if (!(ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                return;
            }
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Each enabled provider is registered with a 5000 ms minimum interval and a 50 m
            // minimum distance, and fixes from both arrive in onLocationChanged.
            if (gpsEnabled)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 50, this);
            if (networkEnabled)
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 50, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Every fix replaces lastLocation, but only the first rebuilds the list; later fixes are
        // used at the next category change.
        lastLocation = location;
        if (!locationReceived) {
            loadPromotions();
        }
        locationReceived = true;
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so no fixes arrive while the fragment is
        // paused.
        locationManager.removeUpdates(this);
    }
}
