/*
 * Binds each JSON object to an info row: a circular head image loaded from a URL, plus title,
 * contents and detail texts. It serves as the inner adapter of DateSectionAdapter, whose "detail"
 * array supplies these objects. The InfoHolder in the view's tag avoids repeated view lookups, and
 * a JSONException is printed and ends binding at the missing key.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoAdapter extends BaseJsonAdapter {

	public InfoAdapter(Context context, JSONArray jsonArray) {
		super(context, jsonArray);
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		try {
			JSONObject json = (JSONObject) data.get(position);

			InfoHolder holder;
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.adt_imptnewinfo, null);
				holder = new InfoHolder(this);
				holder.headImage = (CircleImageView) contentView.findViewById(R.id.imgv_head);
				holder.titleText = (TextView) contentView.findViewById(R.id.txtv_title);

				holder.contentsText = (TextView) contentView.findViewById(R.id.txtv_contents);
				holder.detailText = (TextView) contentView.findViewById(R.id.txtv_detail);
				contentView.setTag(holder);
			} else {
				holder = (InfoHolder) contentView.getTag();
			}

			// The image is loaded through DefaultApplication.loadImage from the "headUrl" string;
			// getString throws if the key is absent, which skips every text below.
			DefaultApplication.loadImage(holder.headImage, json.getString("headUrl"));
			holder.titleText.setText(json.getString("title"));
			holder.contentsText.setText(json.getString("contents"));
			// Within each entry, "detail" is a plain string; the array of the same name belongs to
			// the enclosing date object.
			holder.detailText.setText(json.getString("detail"));

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Logs the size of this inner list on each call.
		Log.d("下拉列表数量", "下拉列表数量:" + data.length());
		return contentView;
	}
}
