/*
 * List adapter for file entries. Each JSONObject gives an id, a name, a path and an optional
 * fileEndFlag suffix. The name is shown and wired to a StandClickListener, which receives the name
 * with the suffix appended. The icon is chosen from the suffix, and the bottom line is hidden on
 * the last row. Holders are built by StandViewHolder, which also sets itself as the view's tag.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandListAdapter extends BaseJsonAdapter {
	Handler handler;
	private ItemCallback callback = null;
	/**
	 * Sent unchanged as the type value in every click message.
	 */
	int fileType;

	public StandListAdapter(Context ctx, JSONArray contents, Handler hand, int type){
		super(ctx, contents);
		handler = hand;
		fileType = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			JSONObject p = (JSONObject) data.get(position);
			StandViewHolder viewHolder = null;
			if (convertView != null) {
				viewHolder = (StandViewHolder) convertView.getTag();
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.adt_nearcmpstand, null);
				viewHolder = new StandViewHolder(this, convertView);
			}

			viewHolder.lineText.setVisibility(View.VISIBLE);
			if (position == data.length() - 1)
				viewHolder.lineText.setVisibility(View.GONE);

			String standIdColumn = "id";
			String standNameColumn = "name";
			String standPathColumn = "path";
			String fileEndFlag = "fileEndFlag";

			String id = p.getString(standIdColumn);
			String standname = p.getString(standNameColumn);
			String path = p.getString(standPathColumn);
			// optString returns the default when the key is absent, so a missing flag becomes an
			// empty string instead of throwing.
			String fileFlag = p.optString(fileEndFlag, "");

			viewHolder.nameText.setText(standname);
			viewHolder.nameText.setOnClickListener(new StandClickListener(this, path, id,
					standname + fileFlag, position));

			if (fileFlag == null)
				fileFlag = "";
			// Matching is by substring after lowercasing. A flag of ".PDF" gets the pdf icon and
			// ".docx" the word icon. A flag with no dot, or with no known extension, also gets the
			// word icon.
			if (fileFlag.lastIndexOf(".") >= 0) {
				fileFlag = fileFlag.toLowerCase();
				if (fileFlag.indexOf(".doc") != -1)// word
				{
					viewHolder.icon.setBackgroundResource(R.drawable.word);

				} else if (fileFlag.indexOf(".ppt") != -1)// ppt
				{
					viewHolder.icon.setBackgroundResource(R.drawable.ppt);
				} else if (fileFlag.indexOf(".xls") != -1)// exel
				{
					viewHolder.icon.setBackgroundResource(R.drawable.exel);
				} else if (fileFlag.indexOf(".pdf") != -1)// pdf
				{
					viewHolder.icon.setBackgroundResource(R.drawable.pdf);
				} else {
					viewHolder.icon.setBackgroundResource(R.drawable.word);
				}
			} else {
				viewHolder.icon.setBackgroundResource(R.drawable.word);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
