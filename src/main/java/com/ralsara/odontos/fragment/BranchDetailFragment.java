/*
 * Detail screen for one branch. onCreateView takes the id from the arguments, falling back to the
 * branchId the caller set, reads that Branches row from the default Realm, fills the views and
 * closes the Realm. The map button opens MapFragment in branch mode with the same id selected.
 */
package com.ralsara.odontos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.entity.Branches;
import com.ralsara.odontos.util.SessionUtil;
import com.selnovia.util.StringUtils;

import io.realm.Realm;

/**
 * Shows one stored branch, picked by the "id" argument or else by branchId, with a button that
 * opens it on the branches map.
 */
public class BranchDetailFragment extends BaseFragment {
    ImageView headerImage;
    TextView titleText;
    TextView addressText;
    TextView phoneText;
    TextView mobileText;
    TextView hoursText;
    TextView emailText;
    Button mapButton;

    /**
     * A caller may set this before showing the fragment. Whenever arguments exist they replace it
     * with their "id", or 0 if that key is absent: arguments without "id" give branchId 0 even
     * when it was set to 5.
     */
    public int branchId;

    public BranchDetailFragment() {
        branchId = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_branch_detail, container, false);

        Bundle arguments = getArguments();
        if (arguments != null) {
            branchId = arguments.getInt("id", 0);
        }

        Realm realm = Realm.getDefaultInstance();
        // findFirst returns a managed object tied to this Realm, so every field is read into the
        // views before realm.close below; reading it after close is not allowed.
        Branches branch = realm.where(Branches.class).equalTo("id", branchId).findFirst();

        headerImage = (ImageView) view.findViewById(R.id.imgBranchDetalleCabecera);
        titleText = (TextView) view.findViewById(R.id.txtBranchDetalleTitulo);
        addressText = (TextView) view.findViewById(R.id.txtBranchDireccion);
        phoneText = (TextView) view.findViewById(R.id.txtBranchTelefono);
        mobileText = (TextView) view.findViewById(R.id.txtBranchCelular);
        hoursText = (TextView) view.findViewById(R.id.txtBranchHorario);
        emailText = (TextView) view.findViewById(R.id.txtBranchEmail);
        mapButton = (Button) view.findViewById(R.id.btn_ver_map);

        Glide.with(getContext()).load(SessionUtil.resolveUrl(branch.getImageUrl())).into(headerImage);
        titleText.setText(branch.getTitle());
        // Address "Calle 5" and city "Centro" give "Calle 5, Centro"; an empty city gives "Calle 5".
        addressText.setText(StringUtils.isEmpty(branch.getCity()) ? branch.getAddress() : branch.getAddress() + ", " + branch.getCity());
        phoneText.setText(branch.getPhoneNumbers());
        mobileText.setText(branch.getMobileNumbers());
        hoursText.setText(branch.getOpenHours());
        emailText.setText(branch.getEmail());
        // Closed once the views hold plain copies of the values; the click listener later uses
        // only branchId, not the Realm object.
        realm.close();

        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapFragment mapFragment = new MapFragment();
                mapFragment.showBranches = true;
                // The map is told which branch to pick out by the same id this screen was opened
                // with.
                mapFragment.selectedId = branchId;
                ((MainActivity) getActivity()).showFragment(mapFragment, true, false);
            }
        });
        getBaseActivity().resetToolbar();
        return view;
    }
}
