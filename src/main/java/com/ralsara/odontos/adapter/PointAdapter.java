/*
 * Read-only list adapter over Points Realm results that shows each entry's generated points,
 * title, update date and use date, with no click handling on its rows.
 */
package com.ralsara.odontos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.Points;

import io.realm.RealmResults;

public class PointAdapter extends BaseAdapter{

    private Context context;
    private final RealmResults<Points> points;
    private boolean enabled = false;

    public PointAdapter(Context context, RealmResults<Points> points) {
        this.context = context;
        this.points = points;
    }

    @Override
    public int getCount() {
        return points.size();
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
        final Points currentPoint = points.get(position);

        if (view == null) {
            // Inflated only when no recycled row is passed in; all four texts are rebound on every
            // call.
            view = inflater.inflate(R.layout.sp_point, null);
        }

        TextView textView = (TextView) view.findViewById(R.id.txtQuantity);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtUsed = (TextView) view.findViewById(R.id.txtUsed);
        // Only the generated points go through String.valueOf; the title and both dates are passed
        // to setText as the getters return them.
        textView.setText(String.valueOf(currentPoint.getGeneratedPoints()));
        txtDate.setText(currentPoint.getUpdateDate());
        txtTitle.setText(currentPoint.getTitle());
        txtUsed.setText(currentPoint.getUseDate());

        return view;
    }

}
