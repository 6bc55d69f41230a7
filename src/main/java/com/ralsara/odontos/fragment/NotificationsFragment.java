/*
 * Lists the user's notifications, highest SentCloudMsgId first. onCreateView sets up ads, then
 * loadNotifications merges the notifications from the stored account data into Realm and binds a
 * detached, sorted copy of every stored notification to the list.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.adapter.NotificationAdapter;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.ralsara.odontos.ws.account.NotificationResponse;
import com.selnovia.util.ObjectStore;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

public class NotificationsFragment extends BaseFragment {

    ListView notificationsList;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notifications, container, false);
        setupAds(view);
        notificationsList = (ListView) view.findViewById(R.id.listview_viewNotifications);
        loadNotifications();

        getBaseActivity().resetToolbar();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any failure is logged by its message and leaves the list without an adapter. Rows are
     * upserted rather than replaced, so notifications saved by earlier loads stay in Realm and are
     * listed too.
     */
    private void loadNotifications(){

        try {

            AccountDetailResponse response = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // Inserts new notifications and overwrites those already stored under the same primary
            // key, inside the transaction that Realm requires for writes.
            realm.copyToRealmOrUpdate(response.getNotifications());
            realm.commitTransaction();

            RealmResults<NotificationResponse> notifications = realm.where(NotificationResponse.class).findAll();
            String[] orderFields = {"SentCloudMsgId"};
            Sort[] sortOrder = {Sort.DESCENDING};
            // A descending sort on SentCloudMsgId puts the highest id at the top of the list.
            notifications = realm.where(NotificationResponse.class).sort(orderFields, sortOrder).findAll();

            // copyFromRealm gives the adapter plain objects, so the Realm can be closed before the
            // list reads them.
            NotificationAdapter adapter =  new NotificationAdapter(getContext(), realm.copyFromRealm(notifications));
            realm.close();

            notificationsList.setAdapter(adapter);

        }catch (Exception e){
            Log.e("Error", String.valueOf(e.getMessage()));
        }
    }

}
