/*
 * Shows one plan's banner, title and HTML description, and opens the plan's rate table on request.
 * The plan is read from Realm as a live object, so every field is taken before the Realm is
 * closed. The button then passes planId to a PlanAnnexFragment both as a field and as the "id"
 * argument.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.entity.Plans;
import com.ralsara.odontos.util.SessionUtil;

import io.realm.Realm;

public class PlanDetailFragment extends BaseFragment {

    /**
     * Overwritten by the "id" argument whenever arguments are present.
     */
    public int planId = 0;
    ImageView bannerView;

    WebView contentView;
    TextView titleView;


    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_plan_detail, container, false);
        Bundle extras = getArguments();
        if(extras != null) {
            planId = extras.getInt("id", 0);
        }
        Realm realm = Realm.getDefaultInstance();
        // Live object, only valid while realm is open; it is read up to the close further down.
        Plans plan = realm.where(Plans.class).equalTo("id", planId).findFirst();

        bannerView = (ImageView) view.findViewById(R.id.imgPlanDetalleCabecera);
        // Errors from the banner load are ignored, and the image simply stays empty.
        try {
            Log.d("plan", "onCreateView: "+plan.getBannerUrl());
            Glide.with(getContext()).load(SessionUtil.resolveUrl(plan.getBannerUrl())).into(bannerView);
        } catch (Exception ex) {}


        titleView = (TextView) view.findViewById(R.id.txtPlanDetalleTitulo);

        contentView = (WebView) view.findViewById(R.id.wb_content);
        // The description is wrapped in an html element and loaded as UTF-8 HTML with no base URL.
        contentView.loadDataWithBaseURL(null, "<html>"+plan.getDescription()+"</html>", "text/html", "utf-8", null);

        titleView.setText(plan.getTitle());
        // Closed only after the title and description have been read from the live plan object.
        realm.close();

        Button verTarifa = (Button) view.findViewById(R.id.btn_ver_tarifas_plan);
        verTarifa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlanAnnexFragment annexFragment = new PlanAnnexFragment();
                // The id goes in as a field and as the "id" argument. PlanAnnexFragment prefers
                // the argument over the field in its onCreateView.
                annexFragment.planId = PlanDetailFragment.this.planId;
                Bundle args = new Bundle();
                args.putInt("id", annexFragment.planId);
                annexFragment.setArguments(args);
                FragmentTransaction transaction = PlanDetailFragment.this.getFragmentManager().beginTransaction();
                transaction.replace(R.id.container_body, annexFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The named back-stack entry means Back returns to this detail screen.
                transaction.addToBackStack("plan_anexo");
                transaction.commit();
            }
        });

        getBaseActivity().resetToolbar();
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
