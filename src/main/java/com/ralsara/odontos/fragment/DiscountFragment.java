/*
 * Shows one stored promotion and hands out its discount code only when the device is within 100
 * metres of the promotion's stored position. The view is built from the Realm record picked by the
 * "id" argument. onResume then starts location updates, and the first fix that reaches
 * onLocationChanged calls requestCoupon. requestCoupon measures the distance and, if the device is
 * close enough, sends the coupon web call, whose listeners write the code or an error into
 * codeView. The couponRequested flag and the removal of updates in onPause keep this to one
 * request per fragment instance, and the Realm stays open until onDestroyView so promotion remains
 * readable.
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
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.GenerateDiscountAccess;
import com.ralsara.odontos.ws.account.GenerateDiscountRequest;
import com.ralsara.odontos.ws.account.GenerateDiscountResponse;

import java.util.HashMap;
import java.util.Map;

import io.realm.Realm;

public class DiscountFragment extends BaseFragment implements LocationListener {
    /**
     * Key of the Promotions row to show, read from the "id" argument; it stays 0 when there are no
     * arguments.
     */
    public int promotionId = 0;
    ImageView imageHeader;
    TextView titleView;
    TextView descriptionView;
    TextView codeTitleView;
    TextView codeView;
    ProgressBar progressBar;
    Promotions promotion;
    Dialog couponLoadingDialog;
    /**
     * Set once the first location fix has triggered requestCoupon, so later fixes and later
     * onResume calls neither ask again nor restart location updates.
     */
    boolean couponRequested = false;
    /** Open while the view is shown, so the coupon request can still read promotion. */
    Realm realm;
    // A reference to the LocationManager used to get location updates.
    private LocationManager locationManager;
    /**
     * Latest fix delivered by either provider; requestCoupon compares it with the promotion's
     * position.
     */
    private Location lastLocation;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_discount, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            promotionId = bundle.getInt("id", 0);
        }

        // Fetched here so startLocationUpdates and onPause share one manager; startLocationUpdates
        // treats a null manager as no location available.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        realm = Realm.getDefaultInstance();
        // promotion is a live object of this Realm instance, so it is only readable until realm is
        // closed in onDestroyView; every later use of promotion, including the coupon request,
        // depends on that.
        promotion = realm.where(Promotions.class).equalTo("id",promotionId).findFirst();


        imageHeader = (ImageView) v.findViewById(R.id.imgPromotionDetalleCabecera);
        // Any failure while loading the header image, such as a missing URL, is swallowed so that
        // the rest of the view still gets built.
        try {
            Glide.with(getContext()).load(SessionUtil.resolveUrl(promotion.getImageUrl())).into(imageHeader);
        } catch (Exception e) {
            // the header image is optional
        }
        progressBar = (ProgressBar) v.findViewById(R.id.prgDiscountCode);
        titleView = (TextView) v.findViewById(R.id.txtPromotionDetalleTitulo);
        descriptionView = (TextView) v.findViewById(R.id.txtPromotionDetalleDescripcion);
        codeTitleView = (TextView) v.findViewById(R.id.txtDiscountTitle);
        codeView = (TextView) v.findViewById(R.id.txtDiscountCode);

        // The code title stays hidden until a successful coupon response makes it visible, so only
        // an issued code appears under a heading.
        codeTitleView.setVisibility(View.INVISIBLE);
        codeView.setText("Aguarde...");

        titleView.setText(promotion.getTitle());
        descriptionView.setText(Html.fromHtml(promotion.getDescription()));

        getBaseActivity().resetToolbar();

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closing here ends the lifetime of promotion; a coupon request started after this point
        // could no longer read its geolocation.
        realm.close();
    }

    /**
     * ****************
     * REQUEST COUPON
     * ****************
     */

    void requestCoupon(int promotionId) {
        // Called only from onLocationChanged, after lastLocation has been set. It builds the
        // request and its listeners, parses the promotion's "lat;lng" geolocation, and sends the
        // call only when the last fix is under 100 m away; otherwise it writes the out-of-range
        // message. In every case the progress bar is hidden at the end.
        final GenerateDiscountRequest request = new GenerateDiscountRequest();

        request.setPromotionId(promotionId);
        Response.Listener<GenerateDiscountResponse> responseListener =
                new Response.Listener<GenerateDiscountResponse>() {
                    @Override
                    public void onResponse(GenerateDiscountResponse response) {
                        handleCouponResponse(response);
                        return;
                    }

                    public void handleCouponResponse(GenerateDiscountResponse response) {
                        // The dialog is dismissed before the isAdded check, so it closes even when
                        // the user has already left the screen.
                        couponLoadingDialog.dismiss();
                        // A screen left before the reply has no activity to show it on.
                        if (!isAdded()) return;
                        // On success the code is shown under its now visible title. On failure the
                        // server's code field is still shown, but in the overdue colour, so
                        // whatever text the server puts there reaches the user.
                        if (response.isSuccess()) {
                            codeTitleView.setVisibility(View.VISIBLE);
                            codeView.setText(response.getCode());
                        } else {
                            codeView.setText(response.getCode());
                            codeView.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
                        }
                    }
                };

        Response.ErrorListener errorListener =
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // As in the success path, the loading dialog is dismissed first, and the
                        // views are touched only while the fragment is still attached.
                        couponLoadingDialog.dismiss();
                        if (!isAdded()) return;
                        ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.error),
                                error.getMessage(), null, null,
                                getString(R.string.accept), null);
                        codeView.setText("No se pudo obtener el cupón");
                        codeView.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
                    }
                };

        Map<String, String> headerMap = new HashMap<String, String>();
        // The coupon call is always authenticated with the session token; unlike FormFragment,
        // this screen has no anonymous path.
        headerMap.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        //VALIDAR GEOLOCATION CON USER LOCATION
        //VENTANA A 100m

        String geoLocationPromotion = promotion.getGeoLocation();
        // The stored value must hold two numbers separated by ';', for example "10.5;-20.25" gives
        // latitude 10.5 and longitude -20.25; a value without ';' or with non-numeric parts throws
        // here.
        final String[] latlong = geoLocationPromotion.split(";");
        final LatLng promotionLatLong = new LatLng(Float.parseFloat(latlong[0]),Float.parseFloat(latlong[1]));
        // When no fix is available nothing is sent and no message is written; only the progress
        // bar is hidden below.
        if(lastLocation != null){
            LatLng userLatLong = new LatLng(lastLocation.getLatitude(),lastLocation.getLongitude());
            double distance = SphericalUtil.computeDistanceBetween(promotionLatLong,userLatLong);
            // The distance is in metres and is divided into kilometres: 80 m gives 0.08, which is
            // below 0.1, so the coupon is requested; 150 m gives 0.15, so the user is told they
            // are not at the location. Exactly 100 m also fails.
            if ((distance/1000) < 0.1){
                codeView.setText("Obteniendo cupón");
                couponLoadingDialog = ((BaseActivity) getActivity()).showLoadingDialog(null, getString(R.string.loading));
                // The loading dialog is assigned just before queueing, because both listeners
                // dismiss couponLoadingDialog when the reply arrives.
                new GenerateDiscountAccess(responseListener, errorListener, request, headerMap).queueCall(AppContext.getInstance());
            }
            else{
                codeView.setText("No se encuentra dentro del local para obtener el cupón");
                codeView.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
            }
        }


        progressBar.setVisibility(View.INVISIBLE);
        return;
    }


    /**
     *******************************
     * LOCATION MANAGEMENT
     * ****************************
     */

    //region LocationListener
    private void startLocationUpdates() {
        // Without fine or coarse location permission the method writes an error and stops.
        // Otherwise it registers this fragment with every enabled provider, and if neither GPS nor
        // network is enabled it shows the failure message and hides the progress bar.
        codeView.setText("Aguarde.. obteniendo ubicación");
        if (locationManager != null) {
            // The request goes on only if at least one of the two permissions has been granted.
            if (ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                codeView.setText("Es necesario tener permisos para acceder a su ubicación");
                codeView.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
                progressBar.setVisibility(View.INVISIBLE);
                return;
            }
            boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // Both providers may be registered at once, with updates at most every 5000 ms or 50
            // m; whichever delivers a fix first triggers the coupon request.
            if (gpsEnabled)
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 50, this);
            if (networkEnabled)
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 50, this);

            if (gpsEnabled || networkEnabled) {

            } else {
                codeView.setText("No pudimos obtener su ubicación");
                codeView.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
                progressBar.setVisibility(View.INVISIBLE);
            }
        } else {
            codeView.setText("No pudimos obtener su ubicación");
            codeView.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
            progressBar.setVisibility(View.INVISIBLE);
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

    @Override
    public void onLocationChanged(Location location) {
        // Every fix updates lastLocation, but only the first one calls requestCoupon. Later fixes
        // keep arriving until onPause removes the listener.
        lastLocation = location;
        if (!couponRequested){
            couponRequested = true;
            requestCoupon(promotionId);
        }

        //Will request only once
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen after a coupon has been requested does not start updates again,
        // so the result that is shown stays as it is.
        if (!couponRequested) {
            startLocationUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, whether or not updates were registered, so no location callbacks
        // reach the fragment while it is in the background.
        locationManager.removeUpdates(this);
    }
    //endregion

}
