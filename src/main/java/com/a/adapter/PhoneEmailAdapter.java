/*
 * Binds a JSON array of contacts to checkable rows that show each entry's id and email, with a
 * checked array parallel to the array positions. Both the checkbox and the whole row get a
 * PhoneCheckClickListener, so tapping either one toggles the same flag and notifies the handler.
 */
package com.a.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adapter.BaseJsonAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneEmailAdapter extends BaseJsonAdapter {

	boolean[] checked = null;

	Handler handler;

	public PhoneEmailAdapter(Context context, JSONArray data, Handler handler) {
		super(context, data);

		// One flag per JSON entry, all false at the start; resetChecked sets the same value Java
		// already gives a new boolean array.
		this.checked = new boolean[data.length()];

		this.handler = handler;
		this.resetChecked();
	}

	private void resetChecked() {

		for (int i = 0; i < this.checked.length; i++) {
			this.checked[i] = false;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PhoneEmailHolder holder = null;
		try {
			JSONObject jsonObject = (JSONObject) this.data.get(position);
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.adt_phoneemail, null);
				holder = new PhoneEmailHolder(this);

				holder.container = (RelativeLayout) convertView.findViewById(R.id.rll_choose);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.ckb_choose);
				holder.nameText = (TextView) convertView.findViewById(R.id.txtv_phoneName);
				holder.emailText = (TextView) convertView.findViewById(R.id.txtv_email);
				convertView.setTag(holder);

			} else {
				holder = (PhoneEmailHolder) convertView.getTag();
			}

			String userName = jsonObject.getString("id");
			String email = jsonObject.getString("email");

			holder.nameText.setText(userName);
			holder.emailText.setText(email);
			// Set from the array on every bind so a recycled row does not keep a stale check.
			holder.checkBox.setChecked(this.checked[position]);
			holder.checkBox.setOnClickListener(new PhoneCheckClickListener(this, userName, email, position));
			holder.container.setOnClickListener(new PhoneCheckClickListener(this, userName, email, position));

		} catch (JSONException e) {
			// A missing id or email stops binding this row, and the row is returned with its
			// previous contents.
			e.printStackTrace();
		}
		return convertView;
	}
}
