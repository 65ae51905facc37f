/*
 * Shows approval records, one per JSON object: a status icon, the record name, and a line whose
 * content depends on the type given at construction. With type 1 the line holds the send time and
 * source, and a separate line lists the approver names. With any other type it holds the sender,
 * time and source. Recycled rows reuse their ProcessHolder, and a JSONException is logged and
 * stops binding at the failing key.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProcessDetailAdapter extends BaseJsonAdapter {

	// 为 1 时显示发送时间与审批人，否则显示发送人与时间
	private int type;

	public ProcessDetailAdapter(Context context, JSONArray jsonArray, int type) {
		super(context, jsonArray);
		this.type = type;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		try {
			JSONObject json = (JSONObject) data.get(position);

			ProcessHolder holder;
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(R.layout.adt_processdetail2, null);
				holder = new ProcessHolder(this);
				holder.statusImage = (ImageView) contentView.findViewById(R.id.imgv_left);
				holder.titleText = (TextView) contentView.findViewById(R.id.txtv_title);
				holder.contentsText = (TextView) contentView.findViewById(R.id.txtv_contents);
				holder.approverText = (TextView) contentView.findViewById(R.id.txtv_approuser);
				contentView.setTag(holder);
			} else {
				holder = (ProcessHolder) contentView.getTag();

			}

			// Only the three known status strings map to an icon; any other value sets no image on
			// this bind.
			String status = json.getString("status");
			if (status.equals("审批中"))
				holder.statusImage.setImageResource(R.drawable.shenpi_spz);
			else if (status.equals("已结束"))
				holder.statusImage.setImageResource(R.drawable.shenpi_js);
			else if (status.equals("已退回"))
				holder.statusImage.setImageResource(R.drawable.shenpi_th);

			// Hidden on every bind and shown again only when at least one approver name was
			// collected, so a recycled row never keeps an old approver list.
			holder.approverText.setVisibility(View.GONE);
			holder.titleText.setText(json.getString("recordName"));
			if (type == 1) {
				holder.contentsText.setText("发送于：" + json.getString("date") + " " + json.getString("comeFrom"));
				JSONArray approversArray = json.getJSONArray("approUsers");
				String approvers = "";
				// Each name is followed by the "、" separator. For example, users A and B give
				// "A、B、", and the trailing separator is then cut off to leave "A、B".
				for (int j = 0; j < approversArray.length(); j++) {
					JSONObject approverObj = approversArray.getJSONObject(j);
					approvers += approverObj.getString("userName") + "、";
				}
				if (!approvers.equals("")) {
					// Drops exactly one character, the last separator; this is reached only when
					// the array had at least one entry.
					approvers = approvers.substring(0, approvers.length() - 1);
					holder.approverText.setVisibility(View.VISIBLE);
					holder.approverText.setText("审批人：" + approvers);
				}
			} else {
				// Any type other than 1 falls here, which includes 0 and negative values.
				holder.contentsText.setText(json.getString("userName") + "," + json.getString("date") + " " + json.getString("comeFrom"));
			}
		} catch (JSONException e) {
			Log.d("列表适配器报错：", e.getMessage());
			e.printStackTrace();
		}

		// Returned even after a JSON error, with the fields set before the error.
		return contentView;
	}

}
