/*
 * List adapter over Branches Realm results that shows each branch's title and city, with its
 * distance when enabled. Tapping a row replaces container_body with a BranchDetailFragment for
 * that branch and adds it to the back stack. The showDistance flag is fixed at construction, and
 * the context must be a FragmentActivity for the click cast.
 */
package com.ralsara.odontos.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.fragment.BranchDetailFragment;

import io.realm.RealmResults;

public class BranchAdapter extends BaseAdapter{

    private Context context;
    private final RealmResults<Branches> branches;

    private boolean showDistance = false;

    public BranchAdapter(Context context, RealmResults<Branches> branches, boolean showDistance) {
        this.context = context;
        this.branches = branches;
        this.showDistance = showDistance;
    }

    @Override
    public int getCount() {
        return branches.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Branches currentBranch = branches.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.sp_branch, null);

        }

        TextView textView = (TextView) view.findViewById(R.id.txtBranchTitle);
        textView.setText(currentBranch.getTitle());

        TextView txtBranchCity = (TextView) view.findViewById(R.id.txtBranchCity);
        // City alone is set first, so a recycled row never keeps distance text left from another
        // branch.
        txtBranchCity.setText(currentBranch.getCity());

        // Distance is appended only when it is positive and the flag is on; for example 3.14159
        // becomes "<city> - 3.14 km.". The %.2f format follows the default locale, so some locales
        // show a comma as the decimal separator.
        if(currentBranch.getDistance()>0 && showDistance)
        {
            txtBranchCity.setText(currentBranch.getCity() + " - "+ String.format("%.2f", currentBranch.getDistance())+" km.");
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BranchDetailFragment fragment = new BranchDetailFragment();
                fragment.branchId = currentBranch.getId();
                Bundle args = new Bundle();
                // Stored in the arguments as well as the field, so a recreated fragment can still
                // read the branch id.
                args.putInt("id", fragment.branchId);
                fragment.setArguments(args);
                FragmentTransaction fragmentTransaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container_body, fragment);
                // fragment open transition
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Back stack entry, so Back returns from the detail to the branch list.
                fragmentTransaction.addToBackStack("branch_detalle");
                fragmentTransaction.commit();
            }

        });

        return view;
    }

}
