package com.a.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adapter.BaseJsonAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the mail home's folders (all / internal / each bound account). A tapped row hands its
 * title, count, mailServerId, status and type to the handler.
 */
public class MainEmailInboxAdapter extends BaseJsonAdapter {
	Handler handler;

	public MainEmailInboxAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adt_mainemailinbox, null);
		}
		try {
			final JSONObject inbox = (JSONObject) this.data.get(position);
			TextView titleText = (TextView) convertView.findViewById(R.id.txtv_title);
			TextView countText = (TextView) convertView.findViewById(R.id.txtv_count);
			titleText.setText(inbox.optString("title"));
			String count = inbox.optString("count");
			countText.setText(count.equals("0") ? "" : count);
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("title", inbox.optString("title"));
					bundle.putString("count", inbox.optString("count"));
					bundle.putString("mailServerId", inbox.optString("mailServerId"));
					bundle.putString("status", inbox.optString("status"));
					bundle.putString("type", inbox.optString("type"));
					Message msg = new Message();
					msg.setData(bundle);
					handler.sendMessage(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
