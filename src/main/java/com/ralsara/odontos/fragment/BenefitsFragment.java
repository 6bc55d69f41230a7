/*
 * Lists all benefits not marked deleted, ordered by their order field. A ListView shows them from
 * live Realm results, with the shared bottom ad set up on the same view.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.adapter.BenefitAdapter;
import com.ralsara.odontos.entity.Benefits;

import io.realm.Realm;
import io.realm.RealmResults;

public class BenefitsFragment extends BaseFragment
{
    ListView benefitsList;
    /** Open while the view shows the benefits, whose results it reads. */
    Realm realm;

    public BenefitsFragment(){}

    @Override
    public BaseActivity getBaseActivity()    
    {
        return ((BaseActivity)getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view  = inflater.inflate(R.layout.fragment_benefits, container, false);
        setupAds(view);

        benefitsList = (ListView) view.findViewById(R.id.grid_viewBenefits);

        realm = Realm.getDefaultInstance();
        // Deleted rows are filtered out in the query itself, and sort returns a new result set in
        // ascending order.
        RealmResults<Benefits> benefits = realm.where(Benefits.class)
                .equalTo("deleted", false)
                .findAll()
                .sort("order");

        // The adapter keeps reading these live results, which is why the Realm is not closed here.
        BenefitAdapter benefitAdapter = new BenefitAdapter(getContext(), benefits);
        benefitsList.setAdapter(benefitAdapter);

        getBaseActivity().resetToolbar();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closed with the view rather than in onDestroy: each recreated view opens its own Realm
        // in onCreateView, and each open needs a matching close.
        realm.close();
    }
}
