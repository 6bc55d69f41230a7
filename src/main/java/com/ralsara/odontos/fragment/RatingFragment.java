/*
 * Collects a five-question satisfaction survey, an invoice yes/no answer and optional comments,
 * and posts them to the rating service. The send button calls sendRating only when all five
 * ratings are at least 1 and an invoice option is picked. On success the cached account data is
 * marked as no longer pending a rating, and the user is sent on to MainActivity. On failure the
 * server's message is shown in a dialog.
 */
package com.ralsara.odontos.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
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
import com.ralsara.odontos.ws.rating.RatingAccess;
import com.ralsara.odontos.ws.rating.RatingRequest;
import com.ralsara.odontos.ws.rating.RatingResponse;
import com.selnovia.util.ObjectStore;

import java.util.HashMap;
import java.util.Map;

public class RatingFragment extends BaseFragment
{
    Button sendButton;
    RatingBar question1Rating;
    RatingBar question2Rating;
    RatingBar question3Rating;
    RatingBar question4Rating;
    RatingBar question5Rating;
    RadioGroup invoiceGroup;
    TextView commentsText;
    RadioButton invoiceYesButton;

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view  = inflater.inflate(R.layout.fragment_rate, container, false);
        getBaseActivity().setToolbarTitle("Nos interesa su opinion");

        sendButton = (Button)view.findViewById(R.id.btn_enviar_rating);
        question1Rating = (RatingBar)view.findViewById(R.id.ratingBarQuestion1);
        question2Rating = (RatingBar)view.findViewById(R.id.ratingBarQuestion2);
        question3Rating = (RatingBar)view.findViewById(R.id.ratingBarQuestion3);
        question4Rating = (RatingBar)view.findViewById(R.id.ratingBarQuestion4);
        question5Rating = (RatingBar)view.findViewById(R.id.ratingBarQuestion5);
        invoiceGroup = (RadioGroup)view.findViewById(R.id.radioGroup);
        commentsText = (TextView)view.findViewById(R.id.txt_rate_comments);
        invoiceYesButton = (RadioButton)view.findViewById(R.id.radioSi);

        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // getRating is 0 for an untouched bar and getCheckedRadioButtonId is -1 when
                // nothing is picked, so either case means an unanswered question.
                if (question1Rating.getRating() < 1 ||
                        question2Rating.getRating() < 1 ||
                        question3Rating.getRating() < 1 ||
                        question4Rating.getRating() < 1 ||
                        question5Rating.getRating() < 1 ||
                        invoiceGroup.getCheckedRadioButtonId() == -1)
                {
                    Toast.makeText(getContext(), "Complete todas la encuesta", Toast.LENGTH_LONG).show();
                    return;
                }

                sendRating();
            }
        });

        return view;
    }

    void sendRating()
    {
        // Both listeners capture this dialog, so whichever reply arrives dismisses it.
        final Dialog dialog = ((BaseActivity)getActivity()).showLoadingDialog(null, getString(R.string.loading));

        RatingRequest request = new RatingRequest();
        // Math.round turns the float rating into an int, so a half-star value of 3.5 becomes 4 and
        // 2.5 becomes 3.
        request.setQuestion1(Math.round(question1Rating.getRating()));
        request.setQuestion2(Math.round(question2Rating.getRating()));
        request.setQuestion3(Math.round(question3Rating.getRating()));
        request.setQuestion4(Math.round(question4Rating.getRating()));
        request.setQuestion5(Math.round(question5Rating.getRating()));
        request.setComments(commentsText.getText().toString());
        // Only the yes button is read. Validation demands a checked option, so false here means
        // the other option was chosen.
        request.setInvoiceGiven(invoiceYesButton.isChecked());

        Response.Listener<RatingResponse> listener = new Response.Listener<RatingResponse>()
        {
            @Override
            public void onResponse(RatingResponse response)
            {
                dialog.dismiss();

                // Expects the account to have been cached under CURRENT_USER_DATA earlier, as
                // BaseFragment.loadAccountDetails does. The updated copy is saved back so later
                // reads see pendingRating as false.
                AccountDetailResponse data = ObjectStore.load("CURRENT_USER_DATA",
                        AccountDetailResponse.class, true);
                data.setPendingRating(false);

                ObjectStore.save("CURRENT_USER_DATA", data, true);

                getDialogHelper().navigateTo(MainActivity.class, true);
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error)
            {
                dialog.dismiss();
                getBaseActivity().showConfirmDialog(getString(R.string.error),
                        error.getMessage(), null, null, getString(R.string.accept), null);
            }
        };

        Map<String,String> headers = new HashMap<>();
        // The session token authorizes this request, the same way it does the account details
        // call.
        headers.put("Authorization", SessionUtil.getAccessData().getTokenRequest());

        RatingAccess call = new RatingAccess(listener, errorListener, request, headers);
        call.queueCall(AppContext.getInstance());
    }
}
