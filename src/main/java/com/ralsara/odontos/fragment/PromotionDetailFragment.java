/*
 * Shows one promotion from the local Realm database and wires up its contact, coupon and map
 * actions. onCreateView takes the id from the "id" argument when arguments exist and otherwise
 * keeps the promotionId field. It looks the promotion up, fills the text views and hides each
 * contact row whose value is empty. Click handlers open an email, the website, a discount screen
 * or a map screen; the two screens replace container_body and are added to the back stack. The
 * Realm instance opened there stays open while the handlers read the managed promotion,
 * onDestroyView closes it, and any exception during setup is logged before the method returns
 * null.
 */
package com.ralsara.odontos.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.selnovia.util.ObjectStore;

import io.realm.Realm;

public class PromotionDetailFragment extends BaseFragment {
    TextView titleText;
    ImageView headerImage;
    TextView descriptionText;
    Button couponButton;
    Button mapButton;
    TextView addressText;
    TextView phoneText;
    TextView mobileText;
    TextView hoursText;
    TextView emailText;
    TextView siteText;
    LinearLayout addressLayout;
    LinearLayout phoneLayout;
    LinearLayout mobileLayout;
    LinearLayout hoursLayout;
    LinearLayout emailLayout;
    LinearLayout siteLayout;


    /**
     * Set by the screen that opens this one; an "id" argument, when given, replaces it.
     */
    public int promotionId;
    /**
     * Opened in onCreateView and closed in onDestroyView; the displayed promotion is read through
     * it.
     */
    Realm realm;

    public PromotionDetailFragment() {
        promotionId = 0;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            View view = inflater.inflate(R.layout.fragment_promotion_detail, container, false);

            Bundle arguments = getArguments();
            if (arguments != null) {
                // When arguments exist this always overwrites the field, so a bundle without "id"
                // gives 0 even if the caller had set promotionId to 12.
                promotionId = arguments.getInt("id", 0);
            }

            realm = Realm.getDefaultInstance();

            // findFirst returns null when no promotion has this id; the getter calls below then
            // throw, and the outer catch logs the exception and returns null.
            final Promotions promotion = realm.where(Promotions.class).equalTo("id", promotionId).findFirst();

            headerImage = (ImageView) view.findViewById(R.id.imgPromotionDetalleCabecera);

            // Has its own catch so that a failed image load does not stop the rest of the screen
            // from being filled.
            try {
                Glide.with(getContext()).load(SessionUtil.resolveUrl(promotion.getImageUrl())).into(headerImage);

            } catch (Exception e) {

            }

            titleText = (TextView) view.findViewById(R.id.txtPromotionDetalleTitulo);
            descriptionText = (TextView) view.findViewById(R.id.txtPromotionDetalleDescripcion);
            addressText = (TextView) view.findViewById(R.id.txtPromotionDireccion);
            phoneText = (TextView) view.findViewById(R.id.txtPromotionTelefono);
            mobileText = (TextView) view.findViewById(R.id.txtPromotionCelular);
            hoursText = (TextView) view.findViewById(R.id.txtPromotionHorario);
            emailText = (TextView) view.findViewById(R.id.txtPromotionEmail);
            siteText = (TextView) view.findViewById(R.id.txtSite);

            mapButton = (Button) view.findViewById(R.id.btn_ver_map);
            couponButton = (Button) view.findViewById(R.id.btn_genera_cupon);
            addressLayout = (LinearLayout) view.findViewById(R.id.ll_direccion);
            phoneLayout = (LinearLayout) view.findViewById(R.id.ll_telefono);
            mobileLayout = (LinearLayout) view.findViewById(R.id.ll_celular);
            hoursLayout = (LinearLayout) view.findViewById(R.id.ll_horario);
            emailLayout = (LinearLayout) view.findViewById(R.id.ll_email);
            siteLayout = (LinearLayout) view.findViewById(R.id.ll_site);


            emailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the promotion's stored address, a fixed subject and an empty body.
                    PromotionDetailFragment.this.sendEmail(promotion.getEmail(), "Contacto desde App Sonrisa", "");
                }
            });

            titleText.setText(promotion.getTitle());
            descriptionText.setText(Html.fromHtml(promotion.getDescription()));
            // The city goes before the address only when it is not empty: city "CityA" and address
            // "Street 1" show "CityA, Street 1", while an empty city shows "Street 1".
            addressText.setText(com.selnovia.util.StringUtils.isEmpty(promotion.getCity()) ? promotion.getAddress() : promotion.getCity() + ", " + promotion.getAddress());
            phoneText.setText(promotion.getPhoneNumbers());
            mobileText.setText(promotion.getMobileNumbers());
            hoursText.setText(promotion.getOpenHours());
            emailText.setText(promotion.getEmail());
            siteText.setText(promotion.getSiteUrl());

            // The text views were filled without checks above; here each row is hidden on its own,
            // so any mix of rows can stay visible.
            if (com.selnovia.util.StringUtils.isEmpty(promotion.getAddress()))
                addressLayout.setVisibility(View.GONE);
            if (com.selnovia.util.StringUtils.isEmpty(promotion.getPhoneNumbers()))
                phoneLayout.setVisibility(View.GONE);
            if (com.selnovia.util.StringUtils.isEmpty(promotion.getMobileNumbers()))
                mobileLayout.setVisibility(View.GONE);
            if (com.selnovia.util.StringUtils.isEmpty(promotion.getOpenHours()))
                hoursLayout.setVisibility(View.GONE);
            if (com.selnovia.util.StringUtils.isEmpty(promotion.getEmail()))
                emailLayout.setVisibility(View.GONE);
            if (com.selnovia.util.StringUtils.isEmpty(promotion.getSiteUrl()))
                siteLayout.setVisibility(View.GONE);

            siteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = promotion.getSiteUrl();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The stored site URL is passed unchanged to an ACTION_VIEW intent.
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            });


            couponButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Casts the context to MainActivity, so the coupon action needs that activity
                    // as host; anonymous users only get the login prompt.
                    if (((MainActivity) getContext()).currentUser.isAnonymous()) {
                        ((MainActivity) getContext()).showLoginPrompt();
                    } else {
                        // The discount screen opens only if the client is synced and the stored
                        // account data is up to date; if either check fails, the same error dialog
                        // is shown.
                        if (getBaseActivity().checkClientSynced()) {
                            // Reads the account details saved under the key "CURRENT_USER_DATA".
                            AccountDetailResponse previousAccountData = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);
                            if (previousAccountData.isUpToDate()) {
                                DiscountFragment fragment = new DiscountFragment();
                                // Passes the id the same way this fragment receives its own: in
                                // the public field and as an "id" argument.
                                fragment.promotionId = promotion.getId();
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", promotion.getId());
                                fragment.setArguments(bundle);
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.replace(R.id.container_body, fragment);
                                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                                // The named back-stack entry makes Back return to this detail
                                // screen.
                                fragmentTransaction.addToBackStack("genera_descuento");
                                fragmentTransaction.commit();
                                return;
                            }
                            ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.error), "Actualmente no puede acceder a los beneficios", null, null, getString(R.string.accept), null);
                            return;
                        }
                        ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.error), "Actualmente no puede acceder a los beneficios", null, null, getString(R.string.accept), null);
                    }
                }
            });

            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MapFragment fragment = new MapFragment();
                    // Same hand-off as the coupon button, with the promotion id given to the map
                    // screen in the field and as an "id" argument.
                    fragment.selectedId = promotion.getId();
                    fragment.showBranches = false;
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", promotion.getId());
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container_body, fragment);
                    fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    fragmentTransaction.addToBackStack("sucursal_detalle_map");
                    fragmentTransaction.commit();
                }
            });
            getBaseActivity().resetToolbar();
            return view;

        }catch (Exception ex){
            // Any failure while building the view ends here, and the null return leaves the
            // fragment without a view.
            Log.d("PromotionDetailFragment", "onCreateView: ("+ex);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView; after this the promotion captured by the click
        // handlers can no longer be read.
        realm.close();
    }
}
