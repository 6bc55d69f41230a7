/*
 * Shows the non-deleted plans in a grid ordered by their order field, with a contact area that
 * dials a fixed number. The grid adapter reads live Realm results, so the Realm opened in
 * onCreateView is kept in a field and closed in onDestroyView, when the grid goes away.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.adapter.PlanAdapter;
import com.ralsara.odontos.entity.Plans;

import io.realm.Realm;
import io.realm.RealmResults;

public class PlansFragment extends BaseFragment {

    /** Open while the view shows the plans, whose results it reads. */
    Realm realm;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_plans, container, false);
        setupAds(view);
        GridView gridPlans = (GridView) view.findViewById(R.id.grid_view);
        LinearLayout llContacto = (LinearLayout) view.findViewById(R.id.llContacto);

        realm = Realm.getDefaultInstance();
        RealmResults<Plans> plans = realm.where(Plans.class).equalTo("deleted", false).findAll();
        // sort returns new results in ascending order of "order", which replace the unsorted ones.
        plans = plans.sort("order");
        // The adapter gets the live results rather than a copy, which is why realm is not closed
        // here.
        gridPlans.setAdapter(new PlanAdapter(getContext(), plans));

        getBaseActivity().resetToolbar();

        llContacto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dialPhone is inherited from BaseFragment.
                PlansFragment.this.dialPhone("+15555550100");
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView, so each created view opens and closes exactly one
        // instance.
        realm.close();
    }
}
