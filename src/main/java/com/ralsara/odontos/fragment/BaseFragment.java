/*
 * Shared base for the app's fragments: it ties a bottom ad image to an ad-refresh broadcast and
 * keeps a static list of open tooltips. Those tooltips are closed whenever any fragment is created
 * or resumed. It also offers helpers for email, phone dialing, dialogs and loading account
 * details. Several methods cast the host activity to BaseActivity, so these fragments are meant to
 * run inside one. setupAds registers a local receiver that onDestroy removes, and
 * loadAccountDetails caches the account under CURRENT_USER_DATA, which other fragments later read
 * and rewrite.
 */
package com.ralsara.odontos.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.AccountDetailAccess;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.DialogHelper;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseFragment extends Fragment
{
    /**
     * Created by setupAds even when the layout has no ad view, but registered only when it has
     * one.
     */
    BroadcastReceiver adsReceiver;
    /**
     * Null when the inflated layout lacks R.id.ads_bottom; broadcasts are then ignored.
     */
    ImageView adsImage;

    /**
     * Static, so every fragment instance shares it; tooltips added here are closed on the next
     * create or resume. Stays null until closeOpenTooltips first runs.
     */
    public static List<com.github.florent37.viewtooltip.ViewTooltip.TooltipView> openTooltips;

    private DialogHelper dialogHelper;

    /**
     * Kept across loadAccountDetails calls: built on the first call, then only shown again on
     * later ones.
     */
    Dialog loadingDialog = null;

    /**
     * Call with the inflated view from onCreateView. If an ad URL is already known it is loaded at
     * once, so the image does not wait for the next broadcast.
     */
    public void setupAds(View view)
    {
        // Reloads the bottom ad image whenever an "adsMessage" broadcast arrives
        adsReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                if (adsImage != null)
                {
                    try
                    {
                        // Any exception while loading is logged instead of escaping the receiver,
                        // so a late broadcast cannot crash the app.
                        Glide.with(getContext())
                                .load(SessionUtil.resolveUrl(AppContext.getInstance().adsImageUrl))
                                .into(adsImage);
                    }
                    catch (Exception ex)
                    {
                        Log.e("bindAds","onReceive: ", ex);
                    }
                }
            }
        };

        adsImage = (ImageView) view.findViewById(R.id.ads_bottom);
        if (adsImage != null)
        {
            // onDestroy unregisters this receiver.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(adsReceiver, new IntentFilter("adsMessage"));
            if (!StringUtils.isEmpty(AppContext.getInstance().adsImageUrl))
            {
                Glide.with(getContext())
                        .load(SessionUtil.resolveUrl(AppContext.getInstance().adsImageUrl))
                        .into(adsImage);
            }
        }
    }

    /**
     * Closes every tracked tooltip, then swaps in a fresh empty list instead of clearing the old
     * one. The null check first makes the loop safe on the very first call.
     */
    public static void closeOpenTooltips()
    {
        if (openTooltips == null)
            openTooltips = new ArrayList<>();

        for (com.github.florent37.viewtooltip.ViewTooltip.TooltipView tooltip : openTooltips)
        {
            tooltip.close();
        }

        openTooltips = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Tooltips left open by the previous screen are closed as soon as a new fragment is
        // created.
        closeOpenTooltips();
    }

    public void sendEmail(String email, String subject, String mensaje)
    {
        Intent i = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type narrows the chooser to apps that handle email.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{email});
        i.putExtra(Intent.EXTRA_SUBJECT, subject);
        i.putExtra(Intent.EXTRA_TEXT   , mensaje);
        try
        {
            startActivity(Intent.createChooser(i, "Enviando email..."));
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getContext(),
                    "No tiene aplicaciones para enviar Email .", Toast.LENGTH_SHORT).show();
        }
    }

    public void dialPhone(String numero)
    {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed, so no
        // call permission is needed.
        callIntent.setData(Uri.parse("tel:" + numero));
        try
        {
            startActivity(callIntent);
        }
        catch (ActivityNotFoundException ex)
        {
            Toast.makeText(getContext(),
                    "No tiene aplicaciones para realizar llamadas.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Resolved lazily and cached. Inside a BaseActivity the activity's own helper is shared;
     * otherwise a new one is built for the activity. Call it only once attached, because
     * getActivity is null before that.
     */
    protected DialogHelper getDialogHelper()
    {
        if (dialogHelper == null)
        {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity)
            {
                dialogHelper = ((BaseActivity)activity).getDialogHelper();
            }
            else
            {
                dialogHelper = new DialogHelper(activity);
            }
        }

        return dialogHelper;
    }

    /**
     * Fetches the signed-in account with the session token, caches it under CURRENT_USER_DATA,
     * then runs callback if one is given. The host must be a BaseActivity when showLoading is
     * true, because of the cast below.
     */
    void loadAccountDetails(final ActionCallback callback, boolean showLoading)
    {
        if (showLoading)
        {
            if (this.loadingDialog == null)
            {
                this.loadingDialog = (((BaseActivity) getActivity()).showLoadingDialog(null,
                        getString(R.string.loading)));
            }
            else
            {
                this.loadingDialog.show();
            }
        }

        Response.Listener<AccountDetailResponse> listener = new Response.Listener<AccountDetailResponse>()
        {
            @Override
            public void onResponse(AccountDetailResponse response)
            {
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                // Saved before the callback runs, so the callback already sees the fresh account
                // data.
                ObjectStore.save("CURRENT_USER_DATA", response, true);

                if (callback != null)
                {
                    // Exceptions from the callback are printed and swallowed, so they never reach
                    // the network layer.
                    try
                    {
                        callback.execute();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                // getString and the host activity are usable only while the fragment is attached;
                // an error that arrives after the user left is dropped silently.
                if (isAdded())
                    getBaseActivity().showConfirmDialog(getString(R.string.error), error.getMessage(), null, null,
                            getString(R.string.accept), null);
            }
        };

        Map<String,String> headers = new HashMap<>();
        // Each account request carries the current session token as its Authorization header.
        headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        AccountDetailAccess call = new AccountDetailAccess(listener, errorListener, headers);
        call.queueCall(AppContext.getInstance());
    }

    public BaseActivity getBaseActivity()
    {
        return ((BaseActivity)getActivity());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (adsReceiver != null)
        {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(adsReceiver);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Every return to a fragment first has the host check the session, then closes leftover
        // tooltips. Subclasses that override onResume keep this by calling super.
        getBaseActivity().checkSession();
        closeOpenTooltips();
    }
}
