/*
 * Builds the contact screen and sends its form as a contact message. onCreateView inflates the
 * form and fills the access spinner with fixed entries. It hides that spinner and its label when
 * the stored account data says the survey is done. It also wires the send button, a logo that
 * opens the web site in a browser, and a layout that dials a phone number. sendContactRequest
 * validates the form, shows a loading dialog and queues a ContactAccess call. Its listeners close
 * that dialog, then show either a thank-you dialog that returns to the right home fragment or the
 * error message.
 */
package com.ralsara.odontos.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralsara.odontos.AppContext;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.activity.MainActivity;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.AccountDetailResponse;
import com.ralsara.odontos.ws.contact.ContactAccess;
import com.ralsara.odontos.ws.contact.ContactRequest;
import com.ralsara.odontos.ws.contact.ContactResponse;
import com.selnovia.util.ActionCallback;
import com.selnovia.util.FieldValidator;
import com.selnovia.util.ItemAdapter;
import com.selnovia.util.ObjectStore;
import com.selnovia.util.SpinnerItem;
import com.selnovia.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactFragment extends BaseFragment {

    TextView accessLabel;
    EditText messageInput;
    Button sendButton;
    ImageView logoImage;
    EditText phoneInput;
    Spinner accessSpinner;
    Spinner contactReasonSpinner;

    @Override
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact, container, false);

        // May return null when no account data is stored, which is why the survey check below
        // tests for null first.
        AccountDetailResponse accountDetailData = ObjectStore.load("CURRENT_USER_DATA", AccountDetailResponse.class, true);
        messageInput = (EditText) view.findViewById(R.id.txt_contact_message);
        phoneInput = (EditText) view.findViewById(R.id.txt_contact_phone);
        contactReasonSpinner =  (Spinner) view.findViewById(R.id.spnContactoMotivos);
        sendButton = (Button) view.findViewById(R.id.btn_send_contact);
        logoImage =  (ImageView) view.findViewById(R.id.imgLogo);
        accessSpinner =  (Spinner) view.findViewById(R.id.spnAccesoApp);
        accessLabel = (TextView) view.findViewById(R.id.lblAccesoApp);
        LinearLayout llContacto = (LinearLayout) view.findViewById(R.id.llContacto);
        // Only the view is hidden: the spinner still gets its adapter below, so sendContactRequest
        // still reads a selection from it, the first entry unless the user changed it.
        if( accountDetailData != null && accountDetailData.isSurveyDone() ){
            accessSpinner.setVisibility( View.GONE );
            accessLabel.setVisibility( View.GONE );
        }

        // Key and label are the same text on purpose, since sendContactRequest sends the label,
        // not the key, as the app access value.
        List<SpinnerItem> accessList = new ArrayList<>();
        accessList.add(new SpinnerItem("SAC", "SAC"));
        accessList.add(new SpinnerItem("PUBLICIDAD", "PUBLICIDAD"));
        accessList.add(new SpinnerItem("COMERCIAL", "COMERCIAL"));
        accessList.add(new SpinnerItem("ATC", "ATC"));
        accessList.add(new SpinnerItem("COBRANZA", "COBRANZA"));
        ItemAdapter spinnerArrayAdapter = new ItemAdapter(accessList);
        accessSpinner.setAdapter(spinnerArrayAdapter);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendContactRequest();
            }
        });

        getBaseActivity().resetToolbar();

        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dental-portal.example"));
                startActivity(browserIntent);
            }
        });

        llContacto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialPhone("+595210000000");
            }
        });

        return view;
    }

    private boolean validateFields(){
        boolean valid;
        // The message is checked first, then the phone call runs unconditionally on the left of
        // &&, so both fields get their error at once; putting valid on the left would skip the
        // phone check once the message failed.
        valid = FieldValidator.validateRequired(messageInput, getString(R.string.required_field));
        valid = FieldValidator.validateRequired(phoneInput, getString(R.string.required_field)) && valid;
        return valid;
    }

    void sendContactRequest() {
        if( !validateFields() )
            return;

        final ContactRequest contactRequest = new ContactRequest();

        // Only reached after validateFields passed, so this toast is a second guard on the message
        // text alone.
        if( StringUtils.isEmpty(messageInput.getText().toString()) ){
            Toast.makeText(getContext(), "Escriba un comentario", Toast.LENGTH_LONG).show();
            return;
        }
        // Shown before the request is built and kept final so both listeners below can dismiss it,
        // whichever one runs.
        final Dialog loadingDialog = ((BaseActivity) getActivity()).showLoadingDialog(null, getString(R.string.loading));
        contactRequest.setContactType(0);
        // Message and phone travel in one text, e.g. "Hola" and "0981" become "Hola - tel: 0981".
        contactRequest.setMessage(messageInput.getText().toString() + " - tel: " + phoneInput.getText().toString());
        contactRequest.setAppAccess(((SpinnerItem)accessSpinner.getSelectedItem()).getLabel());

        Response.Listener<ContactResponse> contactResponseListener = new Response.Listener<ContactResponse>() {
            @Override
            public void onResponse(ContactResponse response) {
                // Dismissed before the isAdded check so the dialog closes even when the screen has
                // already gone.
                loadingDialog.dismiss();
                // A screen left before the reply has no activity to show it on.
                if (!isAdded()) return;
                ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.succes), "Gracias por el contacto", new ActionCallback() {
                    @Override
                    public Object execute(Serializable... args) throws Exception {
                        // Runs when the user accepts the dialog; the context is cast to
                        // MainActivity, so this fragment must be hosted there, and anonymity picks
                        // which home fragment replaces this one.
                        if( ((MainActivity)getContext()).currentUser.isAnonymous() ){
                            ((MainActivity) getActivity()).showFragment(new AnonymousMainFragment(), false, true);
                        }else{
                            ((MainActivity) getActivity()).showFragment(new MainFragment(), false, true);
                        }

                        return null;
                    }
                }, null, getString(R.string.accept), null );
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                // Same guard as in the success listener: after dismissing, nothing is shown if the
                // fragment is detached.
                if (!isAdded()) return;
                ((BaseActivity) getActivity()).showConfirmDialog(getString(R.string.error), error.getMessage(), null, null, getString(R.string.accept), null);
            }
        };

        Map<String, String> headers = new HashMap<>();
        // A member's call carries the session token as the Authorization header; a guest has none.
        if( !((MainActivity)getContext()).currentUser.isAnonymous() )
            headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        // The request, headers and both listeners must all be ready here; the result arrives later
        // through one of the listeners, not as a return value.
        ContactAccess contactAccess = new ContactAccess(contactResponseListener, errorListener, contactRequest, headers );

        contactAccess.queueCall(AppContext.getInstance());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
