/*
 * List adapter over Cuota records with a checkbox on each row, where the selected rows must form
 * an unbroken run starting at position 0. selectedPositions holds that run. Each checkbox tap
 * updates it, then notifyChanged redraws the list from it and calls the optional change listener
 * so the owning screen can react. getCuotas hands back the same list given to the constructor.
 */
package com.ralsara.odontos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.Cuota;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CuotaAdapter extends BaseAdapter {

    private Context context;
    private final List<Cuota> cuotas;
    private boolean selectable = false;

    public List<Cuota> getCuotas() {
        return cuotas;
    }

    private ActionCallback changeListener;

    /**
     * Public and replaced by a new list whenever a row is unchecked, so a reference taken earlier
     * can go stale; read the field again after a change.
     */
    public ArrayList<Integer> selectedPositions;


    public CuotaAdapter(Context context, List<Cuota> cuotas) {
        this.context = context;
        this.cuotas = cuotas;
        selectedPositions = new ArrayList<>();
    }

    public void setChangeListener(ActionCallback changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return cuotas.size();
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
    public View getView(final int position, View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Cuota currentCuota = cuotas.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.sp_cuota, null);
        }

        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        TextView txtQuantity = (TextView) view.findViewById(R.id.txtQuantity);
        TextView txtDate = (TextView) view.findViewById(R.id.txtDate);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        TextView txtNroSocio = (TextView) view.findViewById(R.id.txtNroSocio);

        // The views receive the origin, total and due-date values in that order, each turned into
        // text with String.valueOf whatever type the getter returns.
        txtQuantity.setText(String.valueOf(currentCuota.get_OrigenDeuda()));
        txtDate.setText(String.valueOf(currentCuota.get_total()));
        txtTitle.setText(String.valueOf(currentCuota.get_FechaVencimiento()));

        // Uses the card number when present and falls back to the code when it is empty.
        if(StringUtils.isEmpty(currentCuota.get_nroCarnet()))
        {
            txtNroSocio.setText(String.valueOf(currentCuota.get_codigo()));
        }
        else
        {
            txtNroSocio.setText(currentCuota.get_nroCarnet());
        }

        // Checked state always comes from selectedPositions, never from whatever a recycled view
        // still shows.
        if(selectedPositions.contains(position))
            checkBox.setChecked(true);
        else
            checkBox.setChecked(false);

        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (checkBox.isChecked()) {

                    // installments must be selected in order, without gaps
                    if(!selectedPositions.contains(position) && (position == 0 || selectedPositions.contains(position-1))) {
                        selectedPositions.add(position);
                    }
                    else
                    {
                        // The box stays ticked only until notifyChanged redraws the rows from
                        // selectedPositions, which unticks it again.
                        Toast.makeText(context,"Debe seleccionar de manera secuencial",Toast.LENGTH_LONG).show();
                    }

                } else {
                    // unchecking also drops every later selection
                    ArrayList<Integer> selectedPositionAux = new ArrayList<Integer>();
                    // Keeps only positions before the unchecked one; for example with [0,1,2,3]
                    // selected, unchecking row 1 leaves [0].
                    for (Integer currentPos : selectedPositions) {

                        if(currentPos<position)
                            selectedPositionAux.add(currentPos);
                    }

                    selectedPositions = selectedPositionAux;
                }

                notifyChanged();
            }
        });

        return view;
    }

    /**
     * Public, so owners can trigger the same redraw and callback; an exception from the listener
     * is printed and not rethrown, so the redraw still stands.
     */
    public void notifyChanged(){
        notifyDataSetChanged();
        if(changeListener!=null) {
            try {
                changeListener.execute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
