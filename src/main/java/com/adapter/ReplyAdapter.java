/*
 * Binds a JSON array of replies to rows showing the sender's avatar, name, texts, an optional
 * location line and attachments. Each bind first hides the optional sections and then reveals them
 * from the row's data. The location footer shows when all three location fields are non-empty, the
 * image grid when AttachmentGridUtils finds photos or other files, and the header when there are
 * attachments. Listeners built from the row's fields open the map or receive the reply ids and
 * attachments, and mode decides whether the date text is forced visible.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;
import com.component.QCGridView;
import com.ralritor.R;
import com.galvotec.AttachmentGridUtils;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyAdapter extends BaseJsonAdapter {
	Handler handler;

	String userId;
	JSONArray content;
	/**
	 * When 0, getView shows the date text even for replies without a parent reply id.
	 */
	int mode = 0;

	public ReplyAdapter(Context context, JSONArray data, Handler handler, String userId, JSONArray content, int mode) {
		super(context, data);
		this.handler = handler;
		this.userId = userId;
		this.content = content;

		this.mode = mode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder = null;
		try {
			JSONObject jsonObject = (JSONObject) this.data.get(position);
			if (convertView == null) {

				convertView = LayoutInflater.from(context).inflate(R.layout.adtsuggest_reply, null);

				holder = new ItemViewHolder(this);
				holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_chd_photo);
				holder.imageGrid = (QCGridView) convertView.findViewById(R.id.grdv_photo);

				holder.avatarView = (CircleImageView) convertView.findViewById(R.id.imgv_personimg);
				holder.nameText = (TextView) convertView.findViewById(R.id.txtv_personname);
				holder.coverImage = (ImageView) convertView.findViewById(R.id.imgv_listask);
				holder.timeText = (TextView) convertView.findViewById(R.id.txtv_listask);
				holder.dateText = (TextView) convertView.findViewById(R.id.txtv_listaskname);
				holder.stateText = (TextView) convertView.findViewById(R.id.txtv_listaskcontents);
				holder.countText = (TextView) convertView.findViewById(R.id.txtv_listrecvtime);
				holder.moreText = (TextView) convertView.findViewById(R.id.txtv_listcomefrom);

				holder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.rltv_fujian);
				holder.statusText = (TextView) convertView.findViewById(R.id.txtv_fujiannums);

				holder.footerLayout = (LinearLayout) convertView.findViewById(R.id.ll_layout_showpostion);
				holder.noteText = (TextView) convertView.findViewById(R.id.txtv_showpostion);
				convertView.setTag(holder);

			} else {

				holder = (ItemViewHolder) convertView.getTag();
			}

			// Hidden at the start of every bind because a recycled row may still show the previous
			// reply's sections.
			holder.headerLayout.setVisibility(View.GONE);
			holder.footerLayout.setVisibility(View.GONE);
			
			String longitude = jsonObject.getString("longitude");
			String latitude = jsonObject.getString("latitude");
			String location = jsonObject.getString("position");

			// The position row is shown only when all location fields are present
			if (!(longitude.equals("") || latitude.equals("") || location.equals(""))) {
				holder.footerLayout.setVisibility(View.VISIBLE);
				holder.noteText.setText("位置：" + location);
			}

			// Attached even when the footer stays hidden; a hidden view receives no taps.
			holder.footerLayout.setOnClickListener(new PositionClickListener3(this, longitude, latitude, location));

			String personName = jsonObject.getString("personname");
			String acceptPersonUserId = jsonObject.getString("newacceptUserId");

			holder.nameText.setText(personName);
			holder.dateText.setText(jsonObject.getString("listaskname"));
			holder.stateText.setText(jsonObject.getString("listaskcontents"));
			holder.countText.setText(jsonObject.getString("listrecvtime"));
			holder.moreText.setText(jsonObject.getString("listcomefrom"));

			DefaultApplication.loadImage(holder.avatarView, jsonObject.getString("headurl"));

			String reReplyId = jsonObject.getString("re_parentReplyId");
			// Shown by default, hidden when re_parentReplyId is empty, and shown again in mode 0;
			// for example, an empty id in mode 1 hides it.
			holder.dateText.setVisibility(View.VISIBLE);
			if (reReplyId.equals(""))
				holder.dateText.setVisibility(View.GONE);

			if (this.mode == 0) {
				holder.dateText.setVisibility(View.VISIBLE);
			}

			String sendToReplyId = jsonObject.getString("re_sendToReplyId");

			// Both reply views get listeners that carry the accepting user's id, the sender's name
			// and re_sendToReplyId, and the date text gets a listener built from the adapter
			// alone.
			holder.timeText.setOnClickListener(new TaskReplyClickListener(this, acceptPersonUserId, personName, sendToReplyId));
			holder.coverImage.setOnClickListener(new TaskReplySimpleClickListener(this, acceptPersonUserId, personName, sendToReplyId));
			holder.dateText.setOnClickListener(new EmptyClickListener(this));

			// getJSONArray throws when files is missing, which ends the bind before any attachment
			// view is updated.
			JSONArray files = jsonObject.getJSONArray("files");

			// Index 0 feeds the photo grid, index 1 the other grid files, and index 2 the
			// attachment header.
			JSONArray[] attachments = AttachmentGridUtils.splitAttachments(files);
			JSONArray photos = attachments[0];
			JSONArray others = attachments[1];
			JSONArray attaches = attachments[2];

			holder.contentLayout.setVisibility(View.GONE);
			if (photos.length() > 0 || others.length() > 0) {
				holder.contentLayout.setVisibility(View.VISIBLE);

				AttachmentGridUtils.setupGrid(context, holder.imageGrid, photos, others);
			}

			// With no attachments the header stays hidden from the reset above.
			int count = attaches.length();
			if (count > 0) {
				holder.headerLayout.setVisibility(View.VISIBLE);

				// Two or more attachments show the count, for example 3 shows a count of 3.
				// Exactly one attachment shows its name.
				if (count > 1) {
					holder.statusText.setText("附件：" + count + "个");
				} else {
					JSONObject obj = attaches.getJSONObject(0);
					String name = obj.getString("name");
					holder.statusText.setText("附件：" + name);
				}

				// The listener receives the count and the whole attachment array.
				holder.headerLayout.setOnClickListener(new AttachmentClickListener(this, count, attaches));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
