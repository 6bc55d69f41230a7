/*
 * Feeds a list of SpinnerItem to a Spinner. getView and getDropDownView share bindRow and differ
 * only in the platform layout they inflate. Both rows show the item's label. getItemId turns a
 * numeric key into the row id, so a selection can be read back as that key.
 */
package com.selnovia.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Spinner adapter showing each item's label. The item id is the key when the key is a number
 * (callers read it through getSelectedItemId), else the position.
 */
public class ItemAdapter extends BaseAdapter {

    private final List<SpinnerItem> items;

    /**
     * The list is kept as given, not copied. Later changes to it appear after
     * notifyDataSetChanged.
     */
    public ItemAdapter(List<SpinnerItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SpinnerItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A key "12" gives id 12. A key such as "A1", or a null key, fails to parse and falls back
        // to the position, so a non-numeric key at position 3 gives 3.
        try {
            return Long.parseLong(getItem(position).getKey());
        } catch (NumberFormatException ex) {
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindRow(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindRow(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bindRow(int layout, int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the Spinner offers one. The cast holds because both platform
        // layouts have a TextView as their root.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        row.setText(getItem(position).getLabel());
        return row;
    }
}
