/*
 * List adapter for notification responses that shows each message, trimmed, and its sent date.
 * When a notification carries JSON extra data with an image URL, the row also shows that image and
 * opens a campaign dialog when tapped. The context must be a BaseActivity for that dialog call.
 */
package com.ralsara.odontos.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.GsonBuilder;
import com.ralsara.odontos.R;
import com.ralsara.odontos.activity.BaseActivity;
import com.ralsara.odontos.entity.ExtraData;
import com.ralsara.odontos.util.SessionUtil;
import com.ralsara.odontos.ws.account.NotificationResponse;
import com.selnovia.util.StringUtils;

import java.util.List;

public class NotificationAdapter extends BaseAdapter{

    private Context context;
    private final List<NotificationResponse> notifications;
    private boolean enabled = false;

    public NotificationAdapter(Context context, List<NotificationResponse> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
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
        final NotificationResponse notification = notifications.get(position);

        if (view == null) {
            view = inflater.inflate(R.layout.sp_notification, null);
        }

        TextView txtMessage = (TextView) view.findViewById(R.id.txtmessage);
        TextView txtDate = (TextView) view.findViewById(R.id.txtdate);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
        // Image and click handler are reset on every bind, so a recycled row never shows another
        // notification's image or action.
        imageView.setVisibility(View.GONE);
        view.setOnClickListener(null);
        if(!StringUtils.isEmpty(notification.getExtraData())) {
            Log.d("", "getView: " +notification.getExtraData());
            // Parsed again on each bind, with lenient mode accepting relaxed JSON syntax; without
            // an image URL the row stays plain and does nothing when tapped.
            ExtraData extraData = new GsonBuilder().setLenient().create().fromJson(notification.getExtraData(), ExtraData.class);
            if(extraData != null && extraData.getImageUrl() != null) {
                Glide.with(context)
                        .load(SessionUtil.resolveUrl(extraData.getImageUrl()))
                        .into(imageView);
                imageView.setVisibility(View.VISIBLE);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the raw extra data string, not the parsed object, to the dialog
                        // together with the message.
                        if (!notification.getExtraData().isEmpty()) {
                            ((BaseActivity) context).showCampaignDialog(notification.getMessage(), notification.getExtraData());
                        }
                    }
                });
            }
        }
        // The message must not be null here, since trim is called on it.
        txtMessage.setText(notification.getMessage().trim());
        txtDate.setText(String.valueOf(notification.getSentDate()));

        return view;
    }

}
