/*
 * Shows the points stored in the local Realm database and refreshes them from the points web
 * service. When the view is created it first binds the points already stored, with the highest id
 * first. It then queues a request whose success handler writes the returned points into Realm and
 * binds the list again. The Realm instance in the field is opened on the first load, reused by
 * later loads and closed in onDestroy, while the save step opens and closes its own instance.
 */
package com.ralsara.odontos.fragment;

import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.adapter.PointAdapter;
import com.ralsara.odontos.entity.Points;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.points.PointAccess;
import com.ralsara.odontos.ws.points.PointRequest;
import com.ralsara.odontos.ws.points.PointResponse;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

public class PointsFragment extends BaseFragment {

    ListView pointsList;
    /** Open from the first load until the fragment is destroyed; the list reads its results. */
    Realm realm;
    private LocationManager locationManager;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_points, container, false);
        setupAds(view);
        pointsList = (ListView) view.findViewById(R.id.listview_viewPoints);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Loading before fetching puts the stored points on screen at once; the web response later
        // swaps in a new adapter over the updated data.
        loadPoints();
        fetchPoints();
        getBaseActivity().resetToolbar();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is still null if loadPoints failed before opening the instance.
        if (realm != null) realm.close();
    }

    private void loadPoints() {
        try {

            // Opens the instance only on the first call; the reload from the response handler
            // reuses it.
            if (realm == null) realm = Realm.getDefaultInstance();

                RealmResults<Points> points = realm.where(Points.class).findAll();

                String[] fieldNames = {"id"};
                Sort[] sortOrder = {Sort.DESCENDING};
                // Sorting by id descending lists ids 3, 7 and 5 as 7, 5, 3; these live results
                // read through realm, so it has to stay open while the list shows them.
                points =  realm.where(Points.class).sort( fieldNames, sortOrder).findAll();
                PointAdapter pointAdapter = new PointAdapter(getContext(), points);

                pointsList.setAdapter(pointAdapter);
            }catch(Exception e){
                Log.e("Error",e.getMessage());
            }
    }

    void fetchPoints() {

        PointRequest request = new PointRequest();

        Response.Listener<PointResponse> listener = new Response.Listener<PointResponse>() {
            @Override
            public void onResponse(PointResponse pointResponse) {
                savePoints(pointResponse);
            }

            public void savePoints(PointResponse pointResponse) {
                // Writes through a separate instance opened and closed around a single
                // transaction; copyToRealmOrUpdate inserts new points and overwrites stored ones
                // that share a primary key, and loadPoints then rebinds the list.
                Realm realm = Realm.getDefaultInstance();
                realm.beginTransaction();
                realm.copyToRealmOrUpdate(pointResponse.getPoints());
                realm.commitTransaction();
                realm.close();
                loadPoints();
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };

        Map<String, String> headers = new HashMap<>();
        // The session's access token goes in the Authorization header.
        headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        PointAccess pointAccess = new PointAccess(listener, errorListener, request, headers);
        pointAccess.queueCall(AppContext.getInstance());
    }


}
