/*
 * List adapter that shows one row per Benefits record from a Realm query. Each row loads the
 * benefit's banner with Glide behind a progress spinner and shows its short description. Tapping a
 * row replaces the host activity's container_body with a BenefitDetailFragment for that benefit
 * and puts the change on the back stack, so Back returns to the list. The context must be a
 * FragmentActivity, because the click handler casts it to one.
 */
package com.ralsara.odontos.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.Benefits;
import com.ralsara.odontos.fragment.BenefitDetailFragment;
import com.ralsara.odontos.util.SessionUtil;

import io.realm.RealmResults;

public class BenefitAdapter extends BaseAdapter{

    private Context context;
    /**
     * Live Realm results; getCount reads their current size on every call.
     */
    private final RealmResults<Benefits> benefits;

    public BenefitAdapter(Context context, RealmResults<Benefits> benefits) {
        this.context = context;
        this.benefits = benefits;
    }

    @Override
    public int getCount() {
        return benefits.size();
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
        final Benefits currentBenefit = benefits.get(position);

        // Recycled rows are reused as they are, so every widget below is rebound on each call.
        if (view == null) {
            view = inflater.inflate(R.layout.sp_benefit, null);

        }

        ImageView imageView = (ImageView)view.findViewById(R.id.imgBenefitHeader);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar2);

        // Shown again on every bind because a recycled row may have had it hidden by an earlier
        // load.
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context)
                .load(SessionUtil.resolveUrl(currentBenefit.getBannerUrl()))
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        TextView textView = (TextView) view.findViewById(R.id.txtBenefitTitle);
        textView.setText(currentBenefit.getShortDesc());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BenefitDetailFragment fragment = new BenefitDetailFragment();
                // The id is set on the field and also stored under "id" in the arguments, which
                // Android keeps when it recreates the fragment while plain fields are lost.
                fragment.benefitId = currentBenefit.getId();
                Bundle bundle = new Bundle();
                bundle.putInt("id", fragment.benefitId);
                fragment.setArguments(bundle);
                FragmentTransaction fragmentTransaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.container_body, fragment);
                // fragment open transition
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Named back stack entry, so Back pops the detail screen and restores the list.
                fragmentTransaction.addToBackStack("benefit_detalle");
                fragmentTransaction.commit();
            }

        });

        return view;
    }

}
