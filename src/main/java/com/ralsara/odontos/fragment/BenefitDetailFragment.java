/*
 * Shows one benefit in detail. It reads the benefit id from the fragment arguments and loads that
 * record from Realm. It then fills a cover image, a title and a WebView holding the long HTML
 * description.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.entity.Benefits;
import com.ralsara.odontos.util.SessionUtil;

import io.realm.Realm;

public class BenefitDetailFragment extends BaseFragment
{
    TextView titleText;
    ImageView coverImage;
    WebView contentView;
    /**
     * Set from the id argument; stays 0 when no arguments were passed.
     */
    public int benefitId = 0;

    public BenefitDetailFragment(){}

    @Override
    public BaseActivity getBaseActivity()
    {
        return ((BaseActivity)getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View view  = inflater.inflate(R.layout.fragment_benefit_detail, container, false);
        Bundle bundle = getArguments();

        if (bundle != null)
        {
            benefitId = bundle.getInt("id", 0);
        }

        Realm realm = Realm.getDefaultInstance();
        // copyFromRealm detaches the record, so its getters still work after the Realm is closed
        // on the next line.
        Benefits benefits = realm.copyFromRealm(realm.where(Benefits.class).equalTo("id", benefitId).findFirst());
        realm.close();

        coverImage = (ImageView) view.findViewById(R.id.imgBenefitDetalleCabecera);
        Glide.with(getContext())
                .load(SessionUtil.resolveUrl(benefits.getCoverUrl()))
                .into(coverImage);

        titleText = (TextView) view.findViewById(R.id.txtBenefitDetalleTitulo);
        contentView = (WebView) view.findViewById(R.id.wb_content);

        titleText.setText(benefits.getShortDesc());

        // The long description is treated as HTML markup: it is wrapped in html tags and loaded as
        // UTF-8 with no base URL.
        contentView.loadDataWithBaseURL(null, "<html>" + benefits.getLongDesc() + "</html>",
                "text/html", "utf-8", null);

        getBaseActivity().resetToolbar();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
