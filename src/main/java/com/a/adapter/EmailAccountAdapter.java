/*
 * Binds a JSON array of mail accounts to list rows, showing each account name and giving the row a
 * click listener that reports the account's server id, type and name to the handler passed in.
 * Rows are recycled through an AccountHolder stored as the view's tag.
 */
package com.a.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adapter.BaseJsonAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailAccountAdapter extends BaseJsonAdapter {
	Handler handler;

	public EmailAccountAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);
		this.handler = handler;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AccountHolder holder = null;
		try {
			JSONObject jsonObject = (JSONObject) this.data.get(position);
			// A fresh row is inflated and its views cached in the tag, while a recycled row reuses
			// the cached views.
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.adt_emalacount, null);
				holder = new AccountHolder(this);

				holder.container = (LinearLayout) convertView.findViewById(R.id.ll_account);
				holder.accountText = (TextView) convertView.findViewById(R.id.txtv_title);
				convertView.setTag(holder);

			} else {
				holder = (AccountHolder) convertView.getTag();
			}

			String mailServerId = jsonObject.getString("mailServerId");
			String type = jsonObject.getString("type");
			String account = jsonObject.getString("account");
			holder.accountText.setText(account);
			// A new listener is set on every bind because a recycled row may now show a different
			// account.
			holder.container.setOnClickListener(new AccountClickListener(this, mailServerId, account, type));

		} catch (JSONException e) {
			// A missing key stops binding this row, and the row is returned with whatever values
			// it held before.
			e.printStackTrace();
		}
		return convertView;
	}
}
