/*
 * List adapter for the replies on the Suggest screen. Each JSON reply becomes an adtsuggest_reply
 * row whose widgets are cached in a ReplyViewHolder tag and filled with the person, title,
 * content, time and source. A nested AttachmentAdapter is bound when the reply has files. The
 * label and icon get listeners that open Task_Reply aimed at the reply's sender, and the person
 * image loads from headurl through DefaultApplication.
 */
package com.cydenix.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.adapter.AttachmentAdapter;
import com.adapter.BaseJsonAdapter;
import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SuggestReplyAdapter extends BaseJsonAdapter {
	final Suggest suggest;
	
	public SuggestReplyAdapter(Suggest suggest, Context context, JSONArray jsonArray) {
		super(context, jsonArray);
		this.suggest = suggest;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		try {
			JSONObject json = (JSONObject) data.get(position);
			ReplyViewHolder holder = null;
			// Views are inflated only when none is recycled; otherwise the tag from the earlier
			// inflation supplies the holder.
			if (view == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				view = inflater.inflate(R.layout.adtsuggest_reply, null);
				
				holder = new ReplyViewHolder(this);
				holder.personImage = (ImageView) view.findViewById(R.id.imgv_personimg);
				holder.personName = (TextView) view.findViewById(R.id.txtv_personname);
				
				holder.taskIcon = (ImageView) view.findViewById(R.id.imgv_listask);
				holder.taskLabel = (TextView) view.findViewById(R.id.txtv_listask);
				holder.taskTitle = (TextView) view.findViewById(R.id.txtv_listaskname);
				holder.taskContent = (TextView) view.findViewById(R.id.txtv_listaskcontents);
				
				holder.recvTime = (TextView) view.findViewById(R.id.txtv_listrecvtime);
				holder.comeFrom = (TextView) view.findViewById(R.id.txtv_listcomefrom);
				holder.attachments = (ListView) view.findViewById(R.id.listv_fujian);
				
				view.setTag(holder);
			} else {
				holder = (ReplyViewHolder) view.getTag();
			}
			
			String personName = json.getString("personname");
			String acceptUserId = json.getString("newacceptUserId");
			
			holder.personName.setText(personName);
			holder.taskTitle.setText(json.getString("listaskname"));
			holder.taskContent.setText(json.getString("listaskcontents"));
			
			holder.recvTime.setText(json.getString("listrecvtime"));
			holder.comeFrom.setText(json.getString("listcomefrom"));
			
			// re_sendToReplyId is what the listeners forward as parentReplyId; re_parentReplyId
			// only decides whether the title shows.
			String toReplyId = json.getString("re_sendToReplyId");
			String parentReplyId = json.getString("re_parentReplyId");
			
			// Visibility is reset first because a recycled row may have hidden the title; e.g. an
			// empty re_parentReplyId hides it, while "7" keeps it shown.
			holder.taskTitle.setVisibility(View.VISIBLE);
			if (parentReplyId.equals("")) {
				holder.taskTitle.setVisibility(View.GONE);
			}
			
			// New listeners are made on every bind so a recycled row always carries the current
			// reply's user, name and id.
			holder.taskLabel.setOnClickListener(new ReplyItemClickListener(this, acceptUserId, personName, toReplyId));
			holder.taskIcon.setOnClickListener(new ReplyTagClickListener(this, acceptUserId, personName, toReplyId));
			holder.taskTitle.setOnClickListener(new EmptyClickListener2(this));
			
			JSONArray attachJson = json.getJSONArray("files");
			if (attachJson.length() > 0) {
				// For a non-empty files array, the nested list is shown, given a fresh
				// AttachmentAdapter with the Suggest uiHandler, and then sized through
				// DefaultApplication.setListViewHeight.
				holder.attachments.setVisibility(View.VISIBLE);
				AttachmentAdapter adapter = new AttachmentAdapter(context, attachJson, suggest.uiHandler);
				holder.attachments.setAdapter(adapter);
				DefaultApplication.setListViewHeight(holder.attachments);
			} else {
				// Hidden and cleared so a recycled row does not show the previous reply's files.
				holder.attachments.setVisibility(View.GONE);
				holder.attachments.setAdapter(null);
			}
			// Image loading runs last, so a JSON error earlier in the row skips it and leaves the
			// previous image.
			DefaultApplication.loadImage(holder.personImage, json.getString("headurl"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}
	
}
