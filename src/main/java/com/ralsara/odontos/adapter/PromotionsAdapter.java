/*
 * List adapter over a Realm result set of promotions. Each row shows the promotion's header image,
 * with a progress bar until Glide finishes, its title and, when enabled, its distance. Tapping a
 * row replaces R.id.container_body with a PromotionDetailFragment and adds it to the back stack,
 * so the context must be a FragmentActivity whose layout contains that container.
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.Promotions;
import com.ralsara.odontos.fragment.PromotionDetailFragment;
import com.ralsara.odontos.util.SessionUtil;

import io.realm.RealmResults;

public class PromotionsAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows are read straight from these results in getView and getCount.
     */
    private final RealmResults<Promotions> promotions;
    /**
     * When false, the distance text is cleared on every row whatever the stored value.
     */
    private boolean showDistance = false;

    public PromotionsAdapter(Context context, RealmResults<Promotions> promotions, boolean showDistance) {
        this.context = context;
        this.promotions = promotions;
        this.showDistance = showDistance;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Promotions promotion = promotions.get(position);
        // Recycled rows are reused, so every view in the row, including the progress bar and
        // distance text, is set again on each call.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sp_benefit, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imgBenefitHeader);

        final ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar2);
        // Made visible again on each bind, because a recycled row may still have it hidden from an
        // earlier load.
        progressBar.setVisibility(View.VISIBLE);
        // the progress bar is hidden once the image load finishes, successfully or not
        Glide.with(context)
                .load(SessionUtil.resolveUrl(promotion.getImageUrl()))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(imageView);

        TextView textView = (TextView) convertView.findViewById(R.id.txtBenefitTitle);
        TextView txtDistance = (TextView) convertView.findViewById(R.id.txtDistancia);
        textView.setText(promotion.getTitle());

        // A distance of 1.2345 with showDistance on shows "1.23 km.", with the decimal separator
        // taken from the default locale. Zero or negative distances show nothing.
        if (promotion.getDistance() > 0 && showDistance) {
            txtDistance.setText(String.format("%.2f", promotion.getDistance()) + " km.");
        } else {
            txtDistance.setText("");
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionDetailFragment fragment = new PromotionDetailFragment();
                // The id is passed both in the fragment's public field and in its "id" argument.
                fragment.promotionId = promotion.getId();
                Bundle data = new Bundle();
                data.putInt("id", promotion.getId());
                fragment.setArguments(data);
                final FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.container_body, fragment);
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The entry is named "promotion_detalle", and pressing back returns to the list.
                ft.addToBackStack("promotion_detalle");
                ft.commit();

            }
        });

        return convertView;
    }

    @Override
    public int getCount() {
        return promotions.size();
    }

    /**
     * Returns 0 for every position, and getItem below returns null for every position. Callers
     * must use the promotions results directly.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

}
