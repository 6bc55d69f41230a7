/*
 * Base activity that gives every screen built on it toolbar helpers, fragment back-stack helpers,
 * a family of custom dialogs and the session, account-linking and push-campaign flows. Account
 * linking runs showSocioDialog, then performFirstLogin, then a session check and SyncUtil.sync.
 * checkClientSynced starts that chain when the stored account has no client id, and logout ends a
 * session by wiping ObjectStore keys and the Realm database. A local broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, and it opens showCampaignDialog for
 * incoming pushes. The shared pushReceived flag keeps a second campaign dialog from opening over
 * the first.
 */
package com.ralsara.odontos.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.GsonBuilder;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.entity.ExtraData;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.util.SyncUtil;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.ralsara.odontos.ws.login.AccessData;
import com.ralsara.odontos.ws.login.FirstLoginAccess;
import com.ralsara.odontos.ws.login.FirstLoginRequest;
import com.ralsara.odontos.ws.login.FirstLoginResponse;
import com.ralsara.odontos.ws.sincromail.SincroMailAccess;
import com.ralsara.odontos.ws.sincromail.SincroMailRequest;
import com.ralsara.odontos.ws.sincromail.SincroMailResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.DialogHelper;
import com.selnovia.util.FormValidator;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.StringUtils;

import io.realm.Realm;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created lazily by getDialogHelper and reused afterwards; logout goes through it to open the
     * login screen.
     */
    private DialogHelper dialogHelper;

    public DialogHelper getDialogHelper() {
        if (dialogHelper == null) dialogHelper = new DialogHelper(this);
        return dialogHelper;
    }

    /**
     * Assumes the current layout contains R.id.toolbar with a title and a right image. It hides
     * the image that setToolbarRightImage shows and drops the background that setToolbarBackground
     * sets, leaving the toolbar transparent.
     */
    public void resetToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        ImageView toolbarRightImage = (ImageView) toolbar.findViewById(R.id.toolbar_right_image);
        toolbarTitle.setText(" ");
        toolbarRightImage.setVisibility(View.GONE);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Replaces the toolbar background with R.drawable.top; resetToolbar turns it back to
     * transparent.
     */
    public void setToolbarBackground() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackground(getResources().getDrawable(R.drawable.top));
    }

    public void setToolbarTitle(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        final TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
    }

    /**
     * Pops one entry per pass until none remain. popBackStackImmediate runs the pop at once, so
     * the count drops on each pass. A queued pop would leave the count unchanged until later, and
     * the loop would not reach zero.
     */
    public void clearBackStack() {
        FragmentManager fragMgr = getSupportFragmentManager();
        while (fragMgr.getBackStackEntryCount() != 0) {
            fragMgr.popBackStackImmediate();
        }
    }

    public int getBackStackCount() {
        return getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Passes null as the valid-session callback, so only the expiry branch, the dialog followed by
     * logout, can have any effect.
     */
    public void checkSession() {
        runWithSessionCheck(null);
    }

    /**
     * The given callback runs when the session is valid; the one built here runs on expiry. On
     * expiry the user must accept the dialog before logout happens, so nothing is cleared while the
     * message is still on screen.
     */
    public void runWithSessionCheck(ActionCallback callback) {
        SessionUtil.validateSession(callback, new ActionCallback() {
            @Override
            public Object execute(Serializable... params) throws Exception {
                showSimpleDialog("Atención", "Su sesión ha expirado", "Aceptar", new ActionCallback() {
                    @Override
                    public Object execute(Serializable... params) throws Exception {

                        logout();
                        return null;
                    }
                });
                return null;
            }
        });
    }

    // clears the stored session data and the local database, then returns to the login screen
    void logout(){
        // Writing null under each key overwrites what was stored. CURRENT_USER_DATA is read by
        // checkClientSynced and showSocioDialog, and ACCESS_DATA and CURRENT_USER are written by
        // performFirstLogin, so after this a new login is needed before those paths work again.
        ObjectStore.save("CURRENT_USER", null, true);
        ObjectStore.save("CURRENT_USER_DATA", null, true);
        ObjectStore.save("ACCESS_DATA", null, true);
        ObjectStore.save("LAST_UPDATE_DATA", null, true);
        ObjectStore.save("LAST_UPDATE_SINCRO", null, true);
        ObjectStore.save("POPUP_INICIAL", null, true);

        // Realm only allows writes inside a transaction, so deleteAll is wrapped in begin and
        // commit. The instance taken from getDefaultInstance is closed here after the refresh.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.refresh();
        realm.close();

        AppContext.getInstance().checkSdkVersion();

        // Navigation comes last, after both the stored keys and the database have been cleared, so
        // the login screen opens with nothing left of the old session.
        getDialogHelper().navigateTo(LoginActivity.class,true);
    }

    /**
     * Links the account with a member number. The response is stored as the current user, and on a
     * valid session a background sync starts. A failure leads back to the member-number dialog so
     * the user can try again.
     */
    void performFirstLogin(FirstLoginRequest request) {
        // showLoadingDialog already shows the dialog and, with a null cancel listener, makes it
        // impossible for the user to dismiss. Both the success and the error listener therefore
        // dismiss it first.
        final Dialog loadingDialog = showLoadingDialog(null, getString(R.string.loading));
        Response.Listener<FirstLoginResponse> listener = new Response.Listener<FirstLoginResponse>() {
            public void onFirstLoginSuccess(FirstLoginResponse response) {
                loadingDialog.dismiss();
                {
                    // ACCESS_DATA holds only the user and token taken from the response, while
                    // CURRENT_USER holds the whole response. Both are written before the session
                    // check below runs.
                    ObjectStore.save("ACCESS_DATA", new AccessData(response.getUser(), response.getToken()), true);
                    ObjectStore.save("CURRENT_USER", response, true);
                    // The expiry callback is null, so if the session is judged expired here
                    // nothing is shown to the user.
                    SessionUtil.validateSession(new ActionCallback() {
                        @Override
                        public Object execute(Serializable... params) throws Exception {
                            // The completion callback returns null and does nothing, so the user
                            // gets no confirmation when the sync ends.
                            SyncUtil.sync(new ActionCallback() {
                                @Override
                                public Object execute(Serializable... params) throws Exception {
                                    return null;
                                }
                            });

                            return null;
                        }
                    }, null);
                }
            }

            @Override
            public void onResponse(FirstLoginResponse response) {
                onFirstLoginSuccess(response);
            }
        };

        Response.ErrorListener err = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // Only an accept button is shown, because cancelText is null. Accepting reopens
                // the member-number dialog, and this can repeat until the user cancels that
                // dialog.
                BaseActivity.this.showConfirmDialog(getString(R.string.error),
                        getString(R.string.login_error), new ActionCallback() {
                            @Override
                            public Object execute(Serializable... params) throws Exception {
                                showSocioDialog();
                                return null;
                            }
                        }, null, getString(R.string.accept), null);
            }
        };
        // Passes null in the last argument, the position where showSyncEmailDialog gives
        // SincroMailAccess its header map with the Authorization token.
        FirstLoginAccess firstLoginAccess = new FirstLoginAccess(listener, err, request, null);
        firstLoginAccess.queueCall(AppContext.getInstance());
    }

    /**
     * Returns false silently when no account data is stored, and false with a prompt when the
     * stored client id is empty. It returns true only when a client id is present, so callers can
     * gate member-only features on it.
     */
    public boolean checkClientSynced() {
        AccountDetailResponse clientResponse = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);
        if(clientResponse==null){
            return false;
        }
        if (StringUtils.isEmpty(clientResponse.getClientId())) {
            // "Sincronizar" opens the member-number dialog. "Luego" has a null cancel callback, so
            // it only closes the prompt.
            showConfirmDialog("Sincronziacion requerida",
                    "Necesita ingresar su numero de socio para poder utilizar estos servicios", new ActionCallback() {
                        @Override
                        public Object execute(Serializable... params) throws Exception {
                            showSocioDialog();
                            return null;
                        }
                    }, null, "Sincronizar","Luego").show();
            return false;
        }
        return true;
    }

    /**
     * Reuses the member-number layout, relabelling its input field as an email field. OK sends the
     * address to the sincro-mail service with the stored token; cancel just closes the dialog.
     */
    public Dialog showSyncEmailDialog(final ActionCallback callback) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_sync_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = (TextView) dialog.findViewById(R.id.cu_dialog_message);
        title.setText("Indiquenos su correo electronico");
        final EditText emailEditText = (EditText) dialog.findViewById(R.id.cu_dialog_nroSocio);
        emailEditText.setHint("Email");
        Button dialogBtnOk = (Button) dialog.findViewById(R.id.cu_dialog_btnOk);
        Button dialogBtnCancel = (Button) dialog.findViewById(R.id.cu_dialog_btnCancel);

        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails the click returns here, the dialog stays open and no
                // request is sent.
                if (!FormValidator.validate(emailEditText)) return;
                dialog.dismiss();
                final Dialog loadingDialog = showLoadingDialog(null, getString(R.string.loading));
                loadingDialog.show();

                SincroMailRequest sincroMailRequest = new SincroMailRequest();
                sincroMailRequest.setEmail(emailEditText.getText().toString());
                Response.Listener<SincroMailResponse> listener = new Response.Listener<SincroMailResponse>() {
                    public void onSincroMailSuccess(SincroMailResponse response) {
                        loadingDialog.dismiss();

                        // The caller's callback runs before the success message. Any exception it
                        // throws is printed and swallowed, so the "Datos actualizados" dialog
                        // still appears.
                        if (callback != null) {
                            try {
                                callback.execute();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        BaseActivity.this.showConfirmDialog(getString(R.string.succes),
                                "Datos actualizados", null, null, getString(R.string.accept), null);

                    }

                    @Override
                    public void onResponse(SincroMailResponse response) {
                        onSincroMailSuccess(response);
                    }
                };

                Response.ErrorListener err = new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingDialog.dismiss();
                        // Shows the error's message text. Accepting opens a fresh email dialog
                        // whose callback does nothing, so the original callback is not carried
                        // into the retry.
                        BaseActivity.this.showConfirmDialog(getString(R.string.error), error.getMessage(), new ActionCallback() {
                            @Override
                            public Object execute(Serializable... params) throws Exception {
                                BaseActivity.this.showSyncEmailDialog(new ActionCallback() {
                                    @Override
                                    public Object execute(Serializable... params) throws Exception {
                                        return null;
                                    }
                                });
                                return null;
                            }
                        }, null, getString(R.string.accept), null);
                    }
                };
                Map<String, String> headers = new HashMap<>();
                // The Authorization header carries the token request string from SessionUtil's
                // access data, so this call needs an active session.
                headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());
                SincroMailAccess sincroMailAccess = new SincroMailAccess(listener, err, sincroMailRequest, headers);
                sincroMailAccess.queueCall(AppContext.getInstance());
            }
        });

        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Asks for the member number and sends it with the stored account's document number to
     * performFirstLogin. Cancel only closes the dialog.
     */
    public Dialog showSocioDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_sync_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = (TextView) dialog.findViewById(R.id.cu_dialog_message);
        title.setText("Ingrese su número de Socio");
        final EditText socioEditText = (EditText) dialog.findViewById(R.id.cu_dialog_nroSocio);
        socioEditText.setHint("Nro. Socio");
        Button dialogBtnOk = (Button) dialog.findViewById(R.id.cu_dialog_btnOk);
        Button dialogBtnCancel = (Button) dialog.findViewById(R.id.cu_dialog_btnCancel);

        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AccountDetailResponse clientResponse = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);
                // Requires account data stored under CURRENT_USER_DATA. The document number is
                // trimmed, but the member number is sent exactly as typed, with no validation.
                FirstLoginRequest firstLoginRequest = new FirstLoginRequest(clientResponse.getDocumentNumber().trim(), socioEditText.getText().toString());
                performFirstLogin(firstLoginRequest);
            }

        });

        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * One-button dialog: the null cancel text hides the cancel button, leaving only okText and
     * okCallback.
     */
    public Dialog showSimpleDialog(String title, String message, String okText, final ActionCallback okCallback) {
        return showConfirmDialog(title, message, okCallback, null, okText, null);
    }

    /**
     * Passes an empty filePath, so the message text is shown instead of an image, and showClose
     * false, so the close control stays hidden.
     */
    public Dialog showConfirmDialog(String title, String message, final ActionCallback okCallback, final ActionCallback cancelCallback, String okText, String cancelText) {
        return showCustomDialog(title, message, okCallback, cancelCallback, okText, cancelText, "", false);
    }

    /**
     * Shared builder behind showSimpleDialog and showConfirmDialog. A null cancelText hides the
     * cancel button, and a null okText keeps the layout's default label. A non-empty filePath
     * shows an image in place of the message.
     */
    public Dialog showCustomDialog(String title, String message, final ActionCallback okCallback, final ActionCallback cancelCallback, final String okText, final String cancelText, String filePath, boolean showClose) {

        final Dialog dialog = new Dialog(this);
        // The dialog cannot be dismissed with the back key or by touching outside it, so the user
        // has to press a button. Dialogs are cancellable by default, and showBigDialog and
        // showWebDialog leave it that way.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.cu_dialog_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.cu_dialog_message);
        ImageView dialogImageView = (ImageView) dialog.findViewById(R.id.cu_dialog_img_ad);
        TextView btnDialogClose = (TextView) dialog.findViewById(R.id.cu_dialog_close);
        LinearLayout llDialogClose = (LinearLayout) dialog.findViewById(R.id.cu_dialog_ll_close);

        if (!showClose) {
            btnDialogClose.setVisibility(View.GONE);
            llDialogClose.setVisibility(View.GONE);
        }

        // The close control only dismisses the dialog; neither okCallback nor cancelCallback runs.
        btnDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button dialogBtnOk = (Button) dialog.findViewById(R.id.cu_dialog_btnOk);
        Button dialogBtnCancel = (Button) dialog.findViewById(R.id.cu_dialog_btnCancel);

        // an image, when given, replaces the message text
        if (StringUtils.isEmpty(filePath)) {
            dialogImageView.setVisibility(View.GONE);

        } else {
            dialogMessage.setVisibility(View.GONE);
            // The path is resolved through SessionUtil.resolveUrl before Glide loads it into the
            // image view.
            Glide.with(getBaseContext()).load(SessionUtil.resolveUrl(filePath)).into(dialogImageView);
        }

        if (cancelText != null) {
            dialogBtnCancel.setText(cancelText);
        } else {
            dialogBtnCancel.setVisibility(View.GONE);
        }

        if (okText != null) {
            dialogBtnOk.setText(okText);
        }

        dialogTitle.setText(title);
        dialogMessage.setText(message);
        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that opens
                // another dialog, as logout and showSocioDialog do, does not stack it on this one.
                // Exceptions from the callback are printed and swallowed.
                dialog.dismiss();
                if (okCallback != null) {
                    try {
                        okCallback.execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelCallback != null) {
                    try {
                        cancelCallback.execute();
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
            }
        });

        dialog.show();
        return dialog;
    }


    /**
     * Same button rules as showCustomDialog, but with a larger layout, no image or close control,
     * and a dialog that stays cancellable with the back key. Cancelling that way runs neither
     * callback.
     */
    public Dialog showBigDialog(String title, String message, final ActionCallback okCallback, final ActionCallback cancelCallback, final String okText, final String cancelText) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_big);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.cu_dialog_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.cu_dialog_message);


        Button dialogBtnOk = (Button) dialog.findViewById(R.id.cu_dialog_btnOk);
        Button dialogBtnCancel = (Button) dialog.findViewById(R.id.cu_dialog_btnCancel);

        if (cancelText != null) {
            dialogBtnCancel.setText(cancelText);
        } else {
            dialogBtnCancel.setVisibility(View.GONE);
        }

        if (okText != null) {
            dialogBtnOk.setText(okText);
        }

        dialogTitle.setText(title);

        // The message is parsed as HTML, so "<b>Hola</b>" appears in bold. A null or empty message
        // leaves whatever text the layout already holds.
        if (!StringUtils.isEmpty(message)) dialogMessage.setText(Html.fromHtml(message));

        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okCallback != null) {
                    try {
                        okCallback.execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelCallback != null) {
                    try {
                        cancelCallback.execute();
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Same button rules as showBigDialog, with a WebView loading url instead of a text message.
     */
    public Dialog showWebDialog(String title, String url, final ActionCallback okCallback, final ActionCallback cancelCallback, final String okText, final String cancelText) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_big_web);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.cu_dialog_title);
        WebView webView = (WebView) dialog.findViewById(R.id.cu_dialog_message);


        Button dialogBtnOk = (Button) dialog.findViewById(R.id.cu_dialog_btnOk);
        Button dialogBtnCancel = (Button) dialog.findViewById(R.id.cu_dialog_btnCancel);

        if (cancelText != null) {
            dialogBtnCancel.setText(cancelText);
        } else {
            dialogBtnCancel.setVisibility(View.GONE);
        }

        if (okText != null) {
            dialogBtnOk.setText(okText);
        }

        dialogTitle.setText(title);
        // With a plain WebViewClient set, links followed inside the page load in this WebView
        // rather than being passed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

        dialogBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (okCallback != null) {
                    try {
                        okCallback.execute();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });

        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (cancelCallback != null) {
                    try {
                        cancelCallback.execute();
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * With a cancel listener, the back key closes the dialog and calls the listener. With null,
     * the user cannot close it and the caller must dismiss it. The dialog is already showing when
     * returned.
     */
    public Dialog showLoadingDialog(final DialogInterface.OnCancelListener cancelListener, String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_loading);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView title = (TextView) dialog.findViewById(R.id.cu_dialog_title);
        title.setText(message);
        if (cancelListener != null) {
            dialog.setOnCancelListener(cancelListener);
            dialog.setCancelable(true);
        } else {
            dialog.setCancelable(false);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Set to true by every push broadcast that shows its campaign dialog or arrives while one is
     * open, and reset only by closing the campaign dialog (its close button or the back key) or
     * tapping its image. Pushes that arrive while a campaign dialog is open are therefore ignored.
     */
    boolean pushReceived = false;

    // shows the campaign dialog for the first push message only, until the dialog is closed
    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the campaign JSON from the "extraData" extra and the text from the "message"
            // extra.
            if (!pushReceived) {
                String campaignJson = intent.getStringExtra("extraData");
                String message = intent.getStringExtra("message");
                // A null return means the campaign could not be parsed or shown. The flag then
                // stays false, so the next push tries again.
                if (BaseActivity.this.showCampaignDialog(message, campaignJson) == null) {
                    return;
                }
            }
            // Reached both after a dialog opened and when one was already open, keeping later
            // pushes from opening a second dialog.
            pushReceived = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listens only for local broadcasts with the "pushMessageReceiver" action sent through
        // LocalBroadcastManager in this process. onDestroy unregisters it so the receiver does not
        // outlive the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter("pushMessageReceiver"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
    }

    /**
     * Looks the title up anywhere in the activity's views and does nothing if it is absent. The
     * text is upper-cased with the default locale.
     */
    public void setToolbarTitleUpper(String title) {
        TextView titulo = (TextView) BaseActivity.this.findViewById(R.id.toolbar_title);
        if (titulo != null) {
            titulo.setVisibility(View.GONE);
            titulo.setText(title.toUpperCase());
            titulo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Undone by resetToolbar, which hides the image again. The click listener stays attached while
     * the image is hidden.
     */
    public void setToolbarRightImage(View.OnClickListener clickListener, int drawable) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView toolbarRightImage = (ImageView) toolbar.findViewById(R.id.toolbar_right_image);
        toolbarRightImage.setVisibility(View.VISIBLE);
        toolbarRightImage.setOnClickListener(clickListener);
        toolbarRightImage.setImageResource(drawable);
    }

    /**
     * Parses campaignJson leniently into ExtraData and builds a full-screen dialog with the
     * message, the campaign image and a close area. Any exception, including a null JSON string or
     * a missing image URL, makes it return null without showing anything.
     */
    public Dialog showCampaignDialog(String message, String campaignJson) {
        try {
            final com.ralsara.odontos.entity.ExtraData extraData = new GsonBuilder()
                    .setLenient()
                    .create()
                    .fromJson(campaignJson, com.ralsara.odontos.entity.ExtraData.class);
            final Dialog dialog = new Dialog(BaseActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_campaigns_inicial);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final TextView txtText = (TextView) dialog.findViewById(R.id.txtText);
            LinearLayout lyClose = (LinearLayout) dialog.findViewById(R.id.lyClose);
            ImageView image = (ImageView) dialog.findViewById(R.id.cu_dialog_image);
            txtText.setText(message);

            final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.cu_progress);

            // The progress bar's drawable is used as the placeholder while the image loads, and
            // dontAnimate turns off Glide's fade-in.
            Glide.with(getApplicationContext())
                    .load(SessionUtil.resolveUrl(extraData.getImageUrl().trim()))
                    .apply(new RequestOptions().placeholder(progressBar.getProgressDrawable()).dontAnimate())
                    .into(image);

            // The image only becomes tappable when a web URL is present. A tap clears the flag and
            // opens the URL through ACTION_VIEW without closing the dialog. A failure, such as no
            // app able to handle the URL, is silently ignored.
            if (!StringUtils.isEmpty(extraData.getWebUrl())) {
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            pushReceived = false;
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(extraData.getWebUrl()));
                            startActivity(intent);
                        } catch (Exception ex) {
                        }
                    }
                });
            }

            lyClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    pushReceived = false;
                }
            });

            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closed by the back key too, so the next push shows again.
                    pushReceived = false;
                }
            });
            return dialog;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Expects the given view to contain six layer images and starts a swaying rotation on each
     * one. Layer 1, for example, is sized to 20% of the screen height and swings from -13° to 10°
     * over 4 s, then back.
     */
    public void animateBackground(View view) {
        ImageView viewLayer1 = (ImageView) view.findViewById(R.id.viewLayer1);
        ImageView viewLayer2 = (ImageView) view.findViewById(R.id.viewLayer2);
        ImageView viewLayer3 = (ImageView) view.findViewById(R.id.viewLayer3);
        ImageView viewLayer4 = (ImageView) view.findViewById(R.id.viewLayer4);
        ImageView viewLayer5 = (ImageView) view.findViewById(R.id.viewLayer5);
        ImageView viewLayer6 = (ImageView) view.findViewById(R.id.viewLayer6);

        startLayerAnimation(viewLayer1, 20.0, -13, 10, 4000);
        startLayerAnimation(viewLayer2, 30.0, 12, -14, 5000);
        startLayerAnimation(viewLayer3, 35.0, -8, 8, 11000);
        startLayerAnimation(viewLayer4, 50.0, 10, -10, 9000);
        startLayerAnimation(viewLayer5, 60.0, -13, 15, 10000);
        startLayerAnimation(viewLayer6, 80.0, -7, 7, 7000);
    }

    /**
     * Rotates the view about its own centre and repeats without end in reverse mode, so it sways
     * back and forth between the two angles.
     */
    public void startLayerAnimation(ImageView view, double percentHeight, int initAngle, int endAngle, int duration) {

        RotateAnimation rotateBy = new RotateAnimation(initAngle, endAngle, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
        rotateBy.setDuration(duration);
        rotateBy.setRepeatCount(RotateAnimation.INFINITE);
        rotateBy.setRepeatMode(RotateAnimation.REVERSE);
        rotateBy.setFillAfter(true);

        // The display size comes from the default display of the window manager, so the height is
        // a fraction of the whole screen rather than of the parent view.
        Display display = this.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;

        view.setAnimation(rotateBy);
        // layer height is a percentage of the screen height
        view.getLayoutParams().height = (int) (height * (percentHeight/100));
    }

}
