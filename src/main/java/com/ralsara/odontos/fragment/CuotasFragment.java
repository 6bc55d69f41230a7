/*
 * Lists a member's pending installments for one service type and starts a payment for those the
 * user picks. onCreateView calls requestCuotas, which stores the full list in cuotas. It builds
 * one spinner entry per distinct key and product number and shows the first group. Picking an
 * entry calls showCuotasForSelection, which filters cuotas into a new CuotaAdapter, shows the
 * group's total debt and updates the amount to pay as rows are selected. payCuotas needs a valid
 * stored email. It reads the selected rows from cuotaAdapter, so it only works after a group has
 * been shown, then requests a payment whose id leads to the payment page. serviceType must be set
 * before the view is created, because requestCuotas reads it there.
 */
package com.ralsara.odontos.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.adapter.CuotaAdapter;
import com.ralsara.odontos.entity.Cuota;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.ralsara.odontos.ws.cuota.CuotaAccess;
import com.ralsara.odontos.ws.cuota.CuotaRequest;
import com.ralsara.odontos.ws.cuota.CuotaResponse;
import com.ralsara.odontos.ws.cuota.GeneraPagoAccess;
import com.selnovia.network.ApiRequest;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.FormValidator;
import com.selnovia.util.ItemAdapter;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.SpinnerItem;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CuotasFragment extends BaseFragment {

    private Spinner cuotaNumberSpinner;
    /**
     * Null until the first response arrives; showCuotasForSelection iterates it, so it must only
     * run after that response.
     */
    private List<Cuota> cuotas;
    private LocationManager locationManager;
    /**
     * Public so the menu screen can set it before showing this fragment; it is sent as the service
     * type in both requests.
     */
    public int serviceType;
    TextView paymentText;
    TextView debtText;
    ListView cuotaList;
    Button payButton;
    /**
     * Replaced on every group change and null until the first group is shown, which is why
     * payCuotas checks it for null.
     */
    private CuotaAdapter cuotaAdapter;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_cuotas, container, false);
        setupAds( rootView );
        cuotaList = (ListView) rootView.findViewById(R.id.listview_viewCuotas);
        paymentText = (TextView) rootView.findViewById(R.id.txtAbonar);
        debtText = (TextView) rootView.findViewById(R.id.txtDeuda);


        locationManager = (LocationManager) this.getActivity().getSystemService(Context.LOCATION_SERVICE);

        payButton = (Button) rootView.findViewById(R.id.btnCuotasPagar);
        cuotaNumberSpinner = (Spinner) rootView.findViewById(R.id.spnCuotaNroCuota);
        requestCuotas();
        getBaseActivity().resetToolbar();

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payCuotas(cuotas);
            }
        });

        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // selectionKey has the form "<carnet or code>;<product number>"
    private void showCuotasForSelection(String selectionKey){
        // Any exception is logged and the screen keeps its previous list; e.g. a key without ';',
        // such as the empty key of the no-cuotas entry, fails on the second index.
        try {
            String nroCarnet = selectionKey.split(";")[0];
            String idProducto = selectionKey.split(";")[1];
            // US format with '.' as grouping separator, so a total of 1500000 shows as
            // "1.500.000".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            symbols.setGroupingSeparator('.');
            formatter.setDecimalFormatSymbols(symbols);

            List<Cuota> listCuotas = new ArrayList<>();
            // A cuota matches when its carnet number, or its codigo if its product number is not
            // zero, equals the first part and its product number equals the second, as the
            // spinner keys are built.
            for( Cuota cuota : cuotas ){
                String idCuotaRes = cuota.get_nroCarnet();
                if (cuota.get_nro_producto() != 0) {
                    idCuotaRes = String.valueOf(cuota.get_codigo());
                }
                String pIdProductoRes = String.valueOf(cuota.get_nro_producto());

                if( idCuotaRes.equals( nroCarnet ) && pIdProductoRes.equals( idProducto ) )
                    listCuotas.add( cuota );
            }
            // A fresh adapter per selection, so row selections from the previous group are dropped
            // when the spinner changes.
            cuotaAdapter = new CuotaAdapter(getContext(), listCuotas);
            cuotaAdapter.setChangeListener(new ActionCallback() {
                @Override
                public Object execute(Serializable... parameters) throws Exception {
                    // Recomputed from scratch on each change: selected rows with totals 150000 and
                    // 200000 give "350.000".
                    int value = 0;

                    for( Integer posicionCuota : cuotaAdapter.selectedPositions ){
                        value += cuotaAdapter.getCuotas().get(posicionCuota).get_total();
                    }

                    paymentText.setText(formatter.format(value));
                    return null;
                }
            });
            cuotaList.setAdapter(cuotaAdapter);
            // The debt is the sum over every row in the group, selected or not.
            int sum = 0;
            for( Cuota elCuota : listCuotas ){
                sum += elCuota.get_total();
            }
            debtText.setText(formatter.format(sum));
            // Stays "-" until the adapter's change listener runs for a selection.
            paymentText.setText("-");
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
    }

    void requestCuotas(){
        final Dialog loadingDialog = ((BaseActivity) getActivity()).showLoadingDialog(null, getString(R.string.loading));
        CuotaRequest cuotaRequest = new CuotaRequest();
        // The request reports version "2", and the payment request below sends the same value.
        cuotaRequest.setVer("2");
        cuotaRequest.setTipoServicio(String.valueOf(serviceType));

        Response.Listener<CuotaResponse> cuotaResponseListener = new Response.Listener<CuotaResponse>() {
            @Override
            public void onResponse(CuotaResponse response) {
                loadingDialog.dismiss();
                // Kept in the field so later spinner selections can filter it without a new call.
                cuotas = response.getCuotas();
                List<SpinnerItem> spnItemList = new ArrayList<>();
                for( Cuota elCuota : cuotas ){
                    boolean isNewKey = true;
                    String serviceName = "Odontos";
                    // Same key rule as showCuotasForSelection: product number 0 keeps the carnet
                    // number and the first service name, any other number uses the codigo and the
                    // second name.
                    String identificationKey = elCuota.get_nroCarnet();
                    if( elCuota.get_nro_producto() != 0 ){
                        identificationKey = String.valueOf(elCuota.get_codigo());
                        serviceName = "Futuro";
                    }
                    // Linear scan for a duplicate key; e.g. two cuotas with carnet "123" and
                    // product 0 both yield "123;0", so only the first adds an entry.
                    for( SpinnerItem spnItem : spnItemList ){
                        if( spnItem.getKey().equals(identificationKey + ";" + elCuota.get_nro_producto()) ){
                            isNewKey = false;
                        }
                    }
                    if( isNewKey ){
                        spnItemList.add(new SpinnerItem(identificationKey + ";" + elCuota.get_nro_producto(), identificationKey + " - " + serviceName + " - " + elCuota.get_producto() + " - " + elCuota.get_nombre() + " " + elCuota.get_apellido()));
                    }
                }


                ItemAdapter spinnerArrayAdapter = new ItemAdapter(spnItemList);
                cuotaNumberSpinner.setAdapter(spinnerArrayAdapter);
                // Each selection rebuilds the list for the chosen key, read from the spinner
                // rather than from position.
                cuotaNumberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        showCuotasForSelection(((SpinnerItem)cuotaNumberSpinner.getSelectedItem()).getKey());
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // The first group is shown directly; with no groups a placeholder with an empty
                // key and a message replaces the adapter instead.
                if( spnItemList.size() > 0 ){
                    showCuotasForSelection(spnItemList.get(0).getKey());
                }else{
                    spnItemList.add(new SpinnerItem("", "No tiene cuotas pendientes"));
                    spinnerArrayAdapter = new ItemAdapter(spnItemList);
                    cuotaNumberSpinner.setAdapter(spinnerArrayAdapter);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Toast.makeText(getContext(), "Ha ocurrido un error al obtener los datos", Toast.LENGTH_LONG).show();
            }
        };

        Map<String, String> headers = new HashMap<>();
        // Unlike the contact screen, the token is always sent, without an anonymity check.
        headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        CuotaAccess cuotaAccess = new CuotaAccess(cuotaResponseListener, errorListener, cuotaRequest, headers );

        cuotaAccess.queueCall(AppContext.getInstance());
    }

    void payCuotas(List<Cuota> cuotaList){
        AccountDetailResponse accountDetailData = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);
        // Assumes stored account data exists; the email decides whether a payment can start at
        // all.
        String mailAddress = accountDetailData.getEmail();

        if( !FormValidator.isValidEmail( mailAddress ) ){
            ((MainActivity) getContext()).showSyncEmailDialog(new ActionCallback() {
                @Override
                public Object execute(Serializable... parameters) throws Exception {
                    loadAccountDetails(null, false);
                    return null;
                }
            });
            return;
        }
        ArrayList<Integer> cuotasParaPagar = new ArrayList<>();
        if (cuotaAdapter != null) {
            for (Integer posicionCuota : cuotaAdapter.selectedPositions){
                // Selected positions index into the current adapter's list, and each is turned
                // into that row's unique cuota id for the request.
                cuotasParaPagar.add( cuotaAdapter.getCuotas().get(posicionCuota).get_idUnicoCuota() );
            }
        }

        if( cuotasParaPagar.size() < 1 ){
            Toast.makeText(getContext(), "Debe seleccionar al menos una cuota", Toast.LENGTH_LONG).show();
            return;
        }


        // Assigns the inherited loadingDialog field rather than a local, and the listeners below
        // dismiss that field.
        loadingDialog = ((BaseActivity) getActivity()).showLoadingDialog(null, getString(R.string.loading));

        String selectedKey = ((SpinnerItem)cuotaNumberSpinner.getSelectedItem()).getKey();
        String[] argumentos = selectedKey.split(";");
        if( argumentos.length < 1 ){
            Toast.makeText(getContext(), "Ha ocurrido un error al obtener los datos", Toast.LENGTH_LONG).show();
            return;
        }

        // The product number is the second part of the selected key, the same part
        // showCuotasForSelection filters on.
        String nro_producto = argumentos[1];

        CuotaRequest generaPagoRequest = new CuotaRequest();
        generaPagoRequest.setCuotasPagar( cuotasParaPagar );
        generaPagoRequest.setVer("2");
        generaPagoRequest.set_nro_producto( nro_producto );
        generaPagoRequest.setTipoServicio( String.valueOf(serviceType) );


        Response.Listener<CuotaResponse> pagoResponseListener = new Response.Listener<CuotaResponse>() {
            @Override
            public void onResponse(CuotaResponse response) {
                loadingDialog.dismiss();
                // The id returned here is what the "Ir al pago" action appends to the payment page
                // address.
                final String paymentId = response.getId();
                ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.succes), "Puede verificar su correo o ir al pago directamente", new ActionCallback() {
                    @Override
                    public Object execute(Serializable... parameters) throws Exception {
                        if( ((MainActivity)getContext()).currentUser.isAnonymous() ){
                            ((MainActivity) getActivity()).showFragment(new AnonymousMainFragment(), false, true);
                        }else{
                            ((MainActivity) getActivity()).showFragment(new MainFragment(), false, true);
                        }

                        return null;
                    }
                }, new ActionCallback() {
                    @Override
                    public Object execute(Serializable... parameters) throws Exception {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.dental-portal.example/es/payment?id=" + paymentId));
                        startActivity(browserIntent);
                        if( ((MainActivity)getContext()).currentUser.isAnonymous() ){
                            ((MainActivity) getActivity()).showFragment(new AnonymousMainFragment(), false, true);
                        }else{
                            ((MainActivity) getActivity()).showFragment(new MainFragment(), false, true);
                        }
                        return null;
                    }
                },"Entendido", "Ir al pago" );
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.error), error.getMessage(), null, null, getString(R.string.accept), null);
            }
        };

        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        // Volley policy with five times the usual socket timeout and zero retries, so a slow
        // payment call is reported to errorListener instead of being sent again.
        GeneraPagoAccess pagoAccess = new GeneraPagoAccess(pagoResponseListener, errorListener, generaPagoRequest, headers,
                new DefaultRetryPolicy(ApiRequest.SOCKET_TIMEOUT_MS * 5, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        pagoAccess.queueCall(AppContext.getInstance());
    }

}
