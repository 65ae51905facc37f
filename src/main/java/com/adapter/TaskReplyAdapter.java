/*
 * Binds reply records to adt_task_reply rows, keeping an InfoViewHolder as the view tag so that
 * recycled rows skip the view lookups. Text fields are read with optString, so a missing key shows
 * as empty text instead of throwing. The status icon and the time text are hidden on every bind.
 * Two click listeners are attached fresh on each bind: a TaskReplyEmptyClickListener on the time
 * text and an EmptyClickListener2 on the state text.
 */
package com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.CircleImageView;
import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskReplyAdapter extends BaseJsonAdapter
{

	public TaskReplyAdapter(Context context, JSONArray data)
	{
		super(context, data);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent)
	{
		JSONObject jsonObject = null;
		InfoViewHolder holder =  null;
		try
		{
			// Only this read and the cast can fail here: get throws a JSONException for an
			// out-of-range position, and the cast throws if the element is not an object.
			jsonObject = (JSONObject) data.get(position);

			if (view == null)
			{
				view = LayoutInflater.from(context).inflate(R.layout.adt_task_reply, null);
				holder = new InfoViewHolder(this);
				holder.avatar = (CircleImageView) view.findViewById(R.id.imgv_personimg);
				holder.nameText = (TextView) view.findViewById(R.id.txtv_personname);
				holder.statusIcon = (ImageView) view.findViewById(R.id.imgv_listask);
				holder.dateText = (TextView) view.findViewById(R.id.text1);
				holder.timeText = (TextView)view.findViewById(R.id.txtv_listask);
				holder.stateText = (TextView)view.findViewById(R.id.txtv_listaskname);
				holder.remarkText = (TextView)view.findViewById(R.id.txtv_listaskcontents);
				holder.countText = (TextView)view.findViewById(R.id.txtv_listrecvtime);
				holder.amountText = (TextView)view.findViewById(R.id.txtv_listcomefrom);

				//store the holder with the view
				view.setTag(holder);
			}
			else
			{
				holder = (InfoViewHolder) view.getTag();
			}

			holder.statusIcon.setVisibility(View.GONE);
			holder.timeText.setVisibility(View.GONE);

			// The keys map to views as follows: listrecvtime fills countText and listcomefrom
			// fills amountText, whatever the holder field names suggest.
			holder.nameText.setText(jsonObject.optString("personname"));
			holder.stateText.setText(jsonObject.optString("listaskname"));
			holder.remarkText.setText(jsonObject.optString("listaskcontents"));
			holder.countText.setText(jsonObject.optString("listrecvtime"));
			holder.amountText.setText(jsonObject.optString("listcomefrom"));
			
			TaskReplyEmptyClickListener  empty = new TaskReplyEmptyClickListener(this);
			holder.timeText.setOnClickListener(empty);

			holder.stateText.setOnClickListener(new EmptyClickListener2(this));
		}
		catch (JSONException e)
		{
			// If the element cannot be read, the row is not bound and the view is still returned.
			e.printStackTrace();  
		}

		return view;
	}

}
