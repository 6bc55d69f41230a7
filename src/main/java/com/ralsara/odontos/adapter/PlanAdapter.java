/*
 * List adapter over Plans Realm results that shows only each plan's banner image, loaded with
 * Glide. Tapping a row replaces container_body with a PlanDetailFragment for that plan and adds it
 * to the back stack. The context must be a FragmentActivity for the click cast.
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
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.Plans;
import com.ralsara.odontos.fragment.PlanDetailFragment;
import com.ralsara.odontos.util.SessionUtil;

import io.realm.RealmResults;

public class PlanAdapter extends BaseAdapter {

    private Context context;
    private final RealmResults<Plans> plans;

    public PlanAdapter(Context context, RealmResults<Plans> plans) {
        this.context = context;
        this.plans = plans;
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Shared by all rows, so it only ever holds the image view of whichever row was bound last.
     */
    ImageView planImage;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Plans plan = plans.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.sp_plan, null);

        }

        planImage = (ImageView) view.findViewById(R.id.imgPlanItem);
        // Any exception thrown while starting the image load is ignored, so the row is still
        // returned with its click handler attached.
        try {
            Glide.with(context)
                    .load(SessionUtil.resolveUrl(plan.getBannerUrl()))
                    .into(planImage);
        }catch (Exception e){

        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanDetailFragment fragment = new PlanDetailFragment();
                fragment.planId = plan.getId();
                Bundle bundle = new Bundle();
                // The plan id goes both to the field and to the "id" argument, which a recreated
                // fragment can still read.
                bundle.putInt("id", fragment.planId);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container_body, fragment);
                // fragment open transition
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Back stack entry, so Back returns from the plan detail to the list.
                fragmentTransaction.addToBackStack("plan_detalle");
                fragmentTransaction.commit();
            }

        });

        return view;
    }

}
