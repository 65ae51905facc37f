/*
 * Binds a JSON array of received mails to list rows, one row per element. The view type is the
 * mail's isRead value, which the swipe menu creator reads to choose a mark-read or mark-unread
 * item. getView draws an unread marker from the same field. ReceiveEmailDeleteResponseListener
 * builds a new adapter whenever it removes a mail.
 */
package com.ralritor.ui.email;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.adapter.BaseJsonAdapter;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveEmailAdapter extends BaseJsonAdapter {
	
	final ReceiveEmailData receiveData;
	
	public ReceiveEmailAdapter(ReceiveEmailData valData, Context ctx, JSONArray ary) {
		super(ctx, ary);
		receiveData = valData;
	}
	
	@Override
	public int getItemViewType(int position) {
		int result = 0;
		try {
			JSONObject c = data.getJSONObject(position);
			// Reads isRead as an int, so 0 means unread and 1 means read; a missing or non-numeric
			// field leaves the type at 0.
			result = c.getInt("isRead");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** Unread and read rows, the two kinds ReceiveEmailSwipeMenuCreator makes menus for. */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View result = view;
		try {
			// The local data hides the inherited array field, which is why the row is read through
			// this.data.
			JSONObject data = (JSONObject) this.data.get(position);
			ReceiveEmailViewHolder holder;
			if(view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				result = inflater.inflate(R.layout.adt_receiveemaildata, null);
				holder = new ReceiveEmailViewHolder(this);
				holder.signImage = (ImageView) result.findViewById(R.id.imgv_sign);
				holder.titleView = (TextView) result.findViewById(R.id.txtv_title);
				holder.emailTitleView = (TextView) result.findViewById(R.id.txtv_emailTitle);
				holder.contentView = (TextView) result.findViewById(R.id.txtv_emailContents);
				holder.timeView = (TextView) result.findViewById(R.id.txtv_time);
				result.setTag(holder);
			}
			else {
				holder = (ReceiveEmailViewHolder) result.getTag();
			}
			String isRead = data.getString("isRead");
			// A recycled row may have hidden the marker, so it is shown again before the read
			// check hides it for "1".
			holder.signImage.setVisibility(View.VISIBLE);
			if(isRead.equals("1")) {
				holder.signImage.setVisibility(View.GONE);
			}
			holder.titleView.setText(data.getString("sendUserName"));
			holder.emailTitleView.setText(data.getString("title"));
			holder.contentView.setText(data.getString("content"));
			holder.timeView.setText(data.getString("sendDate"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
}
