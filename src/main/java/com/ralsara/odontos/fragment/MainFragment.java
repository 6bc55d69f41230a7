/*
 * Shows the logged-in member's home screen: profile photo, name, member number, payment status, a
 * rating star and buttons into services, benefits and payments. onCreateView sets up the views and
 * two animations: a dotted circle that turns once every 10 s forever, and a looping bounce on the
 * star. It also fetches the location manager without starting updates. Each onResume first calls
 * updateProfile from stored data with popups off. Then, inside a session check, it loads fresh
 * account details and calls updateProfile again with popups on. With popups on, updateProfile may
 * show the rating tooltip and then runs one step of a chain: photo capture, the first-run flag,
 * location updates for a nearby promotion, then the email prompt. locationChecked links the last
 * two steps.
 */
package com.ralsara.odontos.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.ImagePhoto;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.util.SyncUtil;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.FormValidator;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.StringUtils;

import java.io.Serializable;
import java.util.List;

public class MainFragment extends BaseFragment implements LocationListener {

    View rootView;
    ImageView profileImage;
    ImageView starImage;
    ImageView circleDottedImage;
    ImageView circleFullImage;

    TextView nameText;
    TextView memberNumberText;
    TextView lastVerifText;
    TextView quotaStatusText;

    LinearLayout profileChangeLayout;
    Button servicesButton;
    Button benefitsButton;
    Button paymentsButton;
    Animation bounceAnimation;

    /**
     * Static, so all instances share it. onResume sets it, and both onPause and showing the
     * tooltip clear it, so the rating tooltip appears at most once per resume.
     */
    public static boolean ratingPending = false;

    /**
     * Cleared on every resume. It stops updateProfile from opening the capture screen twice in the
     * same resume when no photo exists.
     */
    boolean photoRequested;

    /**
     * Becomes true once a promotion lookup has run, no location provider is enabled or location
     * may not be read. It stops further lookups and is required before the email prompt can show.
     * Nothing resets it on resume.
     */
    private boolean locationChecked = false;

    public int mode = 1;

    /**
     * Set once the email dialog has been shown and never cleared, so the prompt appears at most
     * once per fragment instance.
     */
    boolean emailPopupShown = false;

    @Override
    public BaseActivity getBaseActivity() {
        return ((BaseActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_main, container, false);


        View animated = View.inflate(getContext(), R.layout.background_animated, ((ViewGroup)rootView.findViewById(R.id.animatedBackground)));
        getBaseActivity().animateBackground(animated);
        getBaseActivity().resetToolbar();

        profileImage = (ImageView) rootView.findViewById(R.id.profile_image);
        profileChangeLayout = (LinearLayout) rootView.findViewById(R.id.profile_change);
        starImage = (ImageView) rootView.findViewById(R.id.imgStar);

        circleDottedImage = (ImageView) rootView.findViewById(R.id.imgCircleDotted);
        circleFullImage = (ImageView) rootView.findViewById(R.id.imgCircleFull);

        servicesButton = (Button) rootView.findViewById(R.id.btn_solicitar_servicios);
        benefitsButton = (Button) rootView.findViewById(R.id.btn_beneficios);
        paymentsButton = (Button) rootView.findViewById(R.id.btn_pagos);

        // Pivots at the view's centre (0.5 of its own width and height) and turns 360 degrees in
        // 10000 ms, restarting forever and keeping its final state.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(10000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setFillAfter(true);

        circleDottedImage.setAnimation(rotateAnimation);


        bounceAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_bounce);
        bounceAnimation.setRepeatCount(Animation.INFINITE); // indicating in ifinite loop should play
        bounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bounceAnimation.start();      // making start of that animation
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The star stays hidden until updateProfile finds a pending rating. The bounce is attached
        // and started now, so it is already running when the star appears.
        starImage.setVisibility(View.GONE);
        starImage.setAnimation(bounceAnimation);
        bounceAnimation.start();
        starImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new RatingFragment(), true, true);
            }
        });

        // Asks before opening the camera. The first callback opens the capture screen and the
        // second does nothing.
        profileChangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).showConfirmDialog("Cambiar foto", "Desea cambiar su foto?", new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        showCaptureFragment();
                        return null;
                    }
                }, new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        return null;
                    }
                }, "Si quiero", "Cancelar");
            }
        });

        servicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new FormMenuFragment(), true, true);
            }
        });

        benefitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new PromotionsFragment(), true, true);
            }
        });

        paymentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity)getActivity()).showFragment(new CuotasMenuFragment(), true, true);
            }
        });

        ((MainActivity)getActivity()).onHomeShown();

        // Updates are not requested here. updateProfile starts them later through its popup chain.
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        return rootView;
    }

    /**
     * Rebinds every view from v on each call; onResume passes rootView. If no CURRENT_USER_DATA is
     * stored, it only sets the circle images and closes Realm. With allowPopups false, it just
     * fills the views and loads the photo.
     */
    void updateProfile(View v, boolean allowPopups) {
        starImage = (ImageView) v.findViewById(R.id.imgStar);

        AccountDetailResponse data = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);

        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Gets the newest stored photo by date, or null if there is none. A local photo takes
        // precedence over the server URL below.
        ImagePhoto photo = realm.where(ImagePhoto.class).sort("date", io.realm.Sort.DESCENDING).findFirst();

        profileImage = (ImageView) v.findViewById(R.id.profile_image);

        quotaStatusText = (TextView) v.findViewById(R.id.txtEstadoCuota);

        circleDottedImage = (ImageView) v.findViewById(R.id.imgCircleDotted);
        circleFullImage = (ImageView) v.findViewById(R.id.imgCircleFull);

        nameText = (TextView) v.findViewById(R.id.txtNombre);
        memberNumberText = (TextView) v.findViewById(R.id.txtSocio);
        lastVerifText = (TextView) v.findViewById(R.id.txtUltVerif);

        // Both circles are set green on every call, whatever the payment status.
        circleFullImage.setImageResource(R.drawable.circle_full_green);
        circleDottedImage.setImageResource(R.drawable.circle_dotted_green);

        if (data != null) {
            // Data is available, so the inherited loadingDialog, if set, is dismissed.
            if (loadingDialog != null) loadingDialog.dismiss();
            // Both branches show the last payment text. Only the colour distinguishes an overdue
            // account from an up-to-date one.
            if (!data.isUpToDate()) {
                quotaStatusText.setText(data.getLastPayment());
                quotaStatusText.setTextColor(getResources().getColor(R.color.colorCuotaVencida));
            } else {
                mode = 1;
                quotaStatusText.setTextColor(getResources().getColor(R.color.colorCuotaActiva));
                quotaStatusText.setText(data.getLastPayment());
            }

            nameText.setText(data.getName() + " " + data.getLastName());
            memberNumberText.setText(data.getNroSocio());
            lastVerifText.setText("Ultima verificación: " + data.getLastUpdate());

            if (data.isPendingRating()) {
                starImage.setVisibility(View.VISIBLE);
                // The visibility test always passes right after being set, so the tooltip depends
                // only on ratingPending and allowPopups.
                if(starImage.getVisibility() == View.VISIBLE && ratingPending && allowPopups) {
                    // The tooltip hides itself after 5000 ms but not on tap, because a tap opens
                    // the rating screen. It is recorded in openTooltips.
                    com.github.florent37.viewtooltip.ViewTooltip.TooltipView tooltipView = com.github.florent37.viewtooltip.ViewTooltip.on(this, starImage)
                            .autoHide(true, 5000L)
                            .clickToHide(false)
                            .align(com.github.florent37.viewtooltip.ViewTooltip.ALIGN.CENTER)
                            .position(com.github.florent37.viewtooltip.ViewTooltip.Position.TOP)
                            .text("Pulse aquí, nos interesa su opinión")
                            .textColor(Color.WHITE)
                            .color(getResources().getColor(R.color.colorPrimaryDark))
                            .corner(10)
                            .arrowWidth(15)
                            .arrowHeight(15)
                            .distanceWithView(0)
                            .show();
                    openTooltips.add(tooltipView);
                    tooltipView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((MainActivity)getActivity()).showFragment(new RatingFragment(), true, true);
                        }
                    });
                    // Cleared so that the second updateProfile in the same resume does not show
                    // the tooltip again before the next onResume sets the flag.
                    ratingPending = false;
                }
            } else {
                starImage.setVisibility(View.GONE);
            }
            // With neither a local photo nor a server URL, the capture screen opens once per
            // resume. The method then returns early, closing Realm itself and skipping the
            // first-run, location and email steps. If capture was already requested or popups are
            // off, execution falls through and no image is loaded.
            if (photo == null && StringUtils.isEmpty(data.getImageUrl())) {
                if (!photoRequested && allowPopups) {
                    photoRequested = true;
                    showCaptureFragment();
                    realm.close();
                    return;
                }
            } else {
                if (photo != null) {
                    Glide.with(this).load(photo.getImage()).into(profileImage);
                } else {
                    Glide.with(this).load(SessionUtil.resolveUrl(data.getImageUrl())).into(profileImage);
                }
            }

            if (allowPopups) {
                // Only whether the key exists matters; null means first run, when the flag is
                // saved and neither the prompt nor location updates start. Example with an invalid
                // email: the first resume saves the flag, the second starts location updates, a
                // fix then sets locationChecked, and a later resume shows the prompt.
                Boolean popup = ObjectStore.load("POPUP_INICIAL", boolean.class, true);
                if (popup == null) {
                    ObjectStore.save("POPUP_INICIAL", true, true);
                } else if (!FormValidator.isValidEmail(data.getEmail()) && !emailPopupShown && locationChecked) {
                    emailPopupShown = true;
                    ((MainActivity)getContext()).showSyncEmailDialog(null);
                } else {
                    startLocationUpdates();
                }
            }
        }
        realm.close();
    }

    /**
     * Requests GPS and network updates, each only if enabled, with a 5000 ms minimum interval and
     * a 50 m minimum distance. No fix can arrive when neither provider is enabled, so
     * locationChecked is set at once, letting the email prompt through on a later call. Nothing
     * happens if the manager is null.
     */
    private void startLocationUpdates() {
        if (locationManager != null) {
            if(android.support.v4.app.ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    android.support.v4.app.ActivityCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                if (gpsEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 50, this);
                }
                if (networkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 50, this);
                }
                if (!gpsEnabled && !networkEnabled) {
                    locationChecked = true;
                }
            } else {
                // Without the permission no lookup will run either.
                locationChecked = true;
            }
        }
    }

    private LocationManager locationManager;
    private Location lastLocation;

    private void showPromotion() {
        try {
            // Set before the lookup, so a lookup that finds nothing or throws still ends the
            // checks. Later fixes only update lastLocation.
            locationChecked = true;
            io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
            // Copied out of Realm so the list outlives closing the instance on the next line.
            final List<Promotions> promotions = realm.copyFromRealm(SyncUtil.getPromotions("0", lastLocation));
            realm.close();
            // Only the first promotion is offered. Its dialog opens either the detail screen by id
            // or the full promotions list.
            if (lastLocation != null && promotions.size() > 0) {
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
            }
        } catch (Exception ex) {
            // Failures are only logged; String.valueOf turns a null message into the text null.
            Log.e("Error", String.valueOf(ex.getMessage()));
        }
    }

    /**
     * Uses this fragment's own manager and adds a back-stack entry, so Back leaves the camera and
     * returns here. onResume then runs again with photoRequested cleared.
     */
    public void showCaptureFragment() {
        android.support.v4.app.FragmentTransaction fragmentTransaction =
                getFragmentManager().beginTransaction();
        CameraCaptureFragment myFragment = new CameraCaptureFragment();
        fragmentTransaction.replace(R.id.container_body, myFragment);
        fragmentTransaction.setTransition(android.support.v4.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack("captura_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Order matters: the flags are reset before the first updateProfile. That call fills the
        // views from stored data without popups, so the screen is populated before the account
        // request returns.
        ratingPending = true;
        photoRequested = false;
        updateProfile(rootView, false);
        ((BaseActivity)getContext()).runWithSessionCheck(new ActionCallback() {
            @Override
            public Object execute(Serializable... args) throws Exception {
                // After the session check, fresh account details are loaded and the second
                // updateProfile runs with popups on. The host must be a BaseActivity, because
                // getContext is cast to it.
                loadAccountDetails(new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        updateProfile(rootView, true);
                        return null;
                    }
                }, false);
                return null;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag stops a pending tooltip until the next resume, and removing updates
        // stops fixes while paused.
        ratingPending = false;
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        // Every fix is stored, but a lookup runs only while locationChecked is false, so at most
        // one promotion dialog appears per instance.
        if (!locationChecked) {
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
