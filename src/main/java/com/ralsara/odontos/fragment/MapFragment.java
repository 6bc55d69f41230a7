/*
 * Shows a map with one marker per stored branch or per stored promotion, depending on
 * showBranches, and opens the matching detail screen when a marker's info window is tapped.
 * onCreateView reads the optional "id" argument into selectedId, sets the toolbar, starts the
 * MapView and asks for the map asynchronously. All marker, camera and listener work happens in
 * onMapReady, which fills markerIds so the click listener can turn a Marker back into an entity
 * id. The location layer is turned on there if a location permission is already held; otherwise a
 * request with code 123 is made and onRequestPermissionsResult turns it on later. The lifecycle
 * overrides pass each event on to the MapView.
 */
package com.ralsara.odontos.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.entity.Promotions;
import com.selnovia.util.StringUtils;

import java.util.HashMap;
import java.util.List;

import io.realm.Realm;

public class MapFragment extends BaseFragment {

    /**
     * Hosts the map. It is created and resumed in onCreateView, then driven by the lifecycle
     * overrides at the end of the class.
     */
    MapView mapView;
    /**
     * Chooses the data set, the toolbar title, and whether a tap opens a branch or a promotion
     * detail. Unlike selectedId, it is not read from the arguments, so the caller must set it on
     * the instance before the fragment is shown. When left unset, the fragment shows promotions.
     */
    public boolean showBranches = false;
    /**
     * Id of the entity whose marker gets the camera and an open info window. It is 0 when the "id"
     * argument is absent, which matches no marker unless an entity has id 0.
     */
    public int selectedId = 0;
    /**
     * Assigned in onMapReady and used afterwards for markers, the camera and the location layer.
     */
    private GoogleMap googleMap;
    /**
     * Filled as markers are added, so every marker that can be tapped maps to the id of the branch
     * or promotion it came from.
     */
    private HashMap<Marker, Integer> markerIds = new HashMap<>();

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Only request code 123, the one used in onMapReady, is handled. grantResults[0] is the answer
     * for ACCESS_FINE_LOCATION, the first permission requested. Fine location is checked again
     * before the layer is turned on, so granting only coarse location leaves it off.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(getBaseActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED) {
                        googleMap.setMyLocationEnabled(true);
                    }
                }
                return;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        Bundle extras = getArguments();
        if(extras != null) {
            selectedId = extras.getInt("id", 0);
        }
        getBaseActivity().resetToolbar();
        getBaseActivity().setToolbarTitle("SUCURSALES");
        // The title is first set for branches and then replaced when the promotions map is shown.
        if(!showBranches) {
            getBaseActivity().setToolbarTitle("PROMOCIONES");
        }
        mapView = (MapView) view.findViewById(R.id.mapView);
        // The MapView gets the saved state here and is resumed at once; later resumes arrive
        // through onResume below.
        mapView.onCreate(savedInstanceState);
        mapView.onResume();
        try {
            // A failed initialization is only printed, and the map request below still runs.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap map) {
                googleMap = map;
                // Default camera target at zoom 12. It is replaced only when a marker's id matches
                // selectedId.
                LatLng latLng = new LatLng(-25.2975986, -57.5849524);
                CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(12).build();
                if(showBranches) {
                    Realm realm = Realm.getDefaultInstance();
                    // copyFromRealm detaches the results, so the Realm can be closed before the
                    // loop reads them.
                    List<Branches> branches = realm.copyFromRealm(realm.where(Branches.class).findAll());
                    realm.close();
                    for(Branches branch : branches) {
                        if(!StringUtils.isEmpty(branch.getGeoLocation())) {
                            try {
                                // GeoLocation is expected as "latitude;longitude". For example,
                                // "10.5;-20.25" gives LatLng(10.5, -20.25), with each part parsed
                                // as a float. A value with no ';' or with a part that is not a
                                // number throws; the catch logs it, and that branch gets no
                                // marker.
                                String[] latlongString = branch.getGeoLocation().split(";");
                                LatLng latlong = new LatLng(Float.parseFloat(latlongString[0]), Float.parseFloat(latlongString[1]));
                                MarkerOptions options = new MarkerOptions().position(latlong).title(branch.getTitle()).snippet(branch.getAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
                                Marker newMarker = googleMap.addMarker(options);
                                markerIds.put(newMarker, branch.getId());
                                // If several entities match selectedId, the last one in query
                                // order sets the camera.
                                if(selectedId == branch.getId()) {
                                    position = new CameraPosition.Builder().target(latlong).zoom(12).build();
                                    newMarker.showInfoWindow();
                                }
                            } catch(Exception ex) {
                                Log.e("latlong", "getMapAsync: ", ex);
                            }
                        }
                    }
                } else {
                    Realm realm = Realm.getDefaultInstance();
                    // Same steps as the branch case, applied to promotions, with the ids kept in
                    // the same markerIds map.
                    List<Promotions> promotions = realm.copyFromRealm(realm.where(Promotions.class).findAll());
                    realm.close();
                    for(Promotions promotion : promotions) {
                        if(!StringUtils.isEmpty(promotion.getGeoLocation())) {
                            try {
                                String[] latlongString = promotion.getGeoLocation().split(";");
                                LatLng latlong = new LatLng(Float.parseFloat(latlongString[0]), Float.parseFloat(latlongString[1]));
                                MarkerOptions options = new MarkerOptions().position(latlong).title(promotion.getTitle()).snippet(promotion.getAddress()).icon(BitmapDescriptorFactory.fromResource(R.drawable.location));
                                Marker newMarker = googleMap.addMarker(options);
                                markerIds.put(newMarker, promotion.getId());
                                if(selectedId == promotion.getId()) {
                                    position = new CameraPosition.Builder().target(latlong).zoom(12).build();
                                    newMarker.showInfoWindow();
                                }
                            } catch(Exception ex) {
                                Log.e("latlong", "getMapAsync: ", ex);
                            }
                        }
                    }
                }
                // Updates the location and zoom of the MapView
                googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position));
                googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick(Marker marker) {
                        BaseFragment f = null;
                        // Every marker on this map was put in markerIds when it was added, so the
                        // lookup finds an id, which is unboxed to int.
                        int id = markerIds.get(marker);
                        if(showBranches) {
                            BranchDetailFragment df = new BranchDetailFragment();
                            df.branchId = id;
                            f = df;
                        } else {
                            PromotionDetailFragment df = new PromotionDetailFragment();
                            df.promotionId = id;
                            f = df;
                        }
                        // The detail fragment replaces container_body under a named back-stack
                        // entry, so Back returns to the map.
                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container_body, f);
                        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        transaction.addToBackStack("map_detalle");
                        transaction.commit();
                    }
                });
                // Reaches into the MapView's own child views by the numeric ids 1 and 2 and
                // expects the second view to sit in a RelativeLayout. The rules below clear its
                // top alignment, pin it to the bottom, and set right and bottom margins of 30 and
                // 60 pixels.
                RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) ((View) mapView.findViewById(Integer.parseInt("1")).getParent()).findViewById(Integer.parseInt("2")).getLayoutParams();
                // position on bottom right
                rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP,0);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
                rlp.setMargins(0,0,30,60);

                // The location layer needs either permission. Only when both are missing is a
                // request made, with code 123 so onRequestPermissionsResult can match it. The
                // method then returns with the layer off until the answer arrives.
                if ( ActivityCompat.checkSelfPermission( getBaseActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission( getBaseActivity().getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED ) {

                    ActivityCompat.requestPermissions(getBaseActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                            123);

                    return;
                } else {
                    googleMap.setMyLocationEnabled(true);
                }
            }
        });

        return view;
    }


    /**
     * Each lifecycle override below calls the superclass first, then passes the same event to
     * mapView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

}
