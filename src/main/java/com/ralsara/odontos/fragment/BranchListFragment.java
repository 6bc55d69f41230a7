/*
 * List of stored branches. onCreateView opens the default Realm, queries branches whose deleted is
 * false sorted by order, and hands the live results to BranchAdapter. The Realm stays open until
 * onDestroyView closes it. The toolbar icon opens MapFragment showing all branches with none
 * selected.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.adapter.BranchAdapter;
import com.ralsara.odontos.entity.Branches;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Lists the stored branches not marked deleted, by order. The toolbar map icon shows them on the
 * map.
 */
public class BranchListFragment extends BaseFragment {
    ListView listView;
    /** Open while the view shows the branches, whose results it reads. */
    Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branch_list, container, false);
        setupAds(view);
        listView = (ListView) view.findViewById(R.id.listview_viewBranches);

        realm = Realm.getDefaultInstance();
        // findAll returns live results that need their Realm open, which is why the Realm is kept
        // in a field instead of being closed here.
        RealmResults<Branches> branches = realm.where(Branches.class).equalTo("deleted", false).findAll().sort("order");
        // No distance is computed for branches, so none is shown.
        listView.setAdapter(new BranchAdapter(getContext(), branches, false));

        getBaseActivity().resetToolbar();
        getBaseActivity().setToolbarTitle("SUCURSALES");
        getBaseActivity().setToolbarRightImage(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFragment mapFragment = new MapFragment();
                // No selectedId is set, so MapFragment's own default selection applies.
                mapFragment.showBranches = true;
                ((MainActivity) getActivity()).showFragment(mapFragment, true, false);
            }
        }, R.drawable.google_maps_icon);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the getDefaultInstance in onCreateView: each view build opens one Realm and
        // each view teardown closes it.
        realm.close();
    }
}
