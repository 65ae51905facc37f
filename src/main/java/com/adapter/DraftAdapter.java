/*
 * Lists drafts from a JSON array, labelling each row by its numeric type and showing its date and
 * summary. Each row's delete text gets a DraftDeleteListener that carries the draft id and posts a
 * message to the handler passed to the constructor; the adapter itself removes nothing from its
 * data. Views are cached in a DraftHolder in the row's tag.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DraftAdapter extends BaseJsonAdapter{
	/**
	 * Package-visible so that DraftDeleteListener can send through it; it must not be null when a
	 * delete is clicked.
	 */
	Handler handler;

	public DraftAdapter(Context context, JSONArray jsonArray, Handler handler) {
		super(context, jsonArray);
		this.handler = handler;
	}

	/**
	 * Maps type codes 1 to 4 to four labels; any other code, such as 0 or 7, gets the same label
	 * as 1.
	 */
	private String getTypeName(int type)
	{
		String typeName = "";
		switch (type) {
		case 1:
			typeName = "计划任务";
			break;
		case 2:
			typeName = "汇报";
			break;
		case 3:
			typeName = "建议";
			break;
		case 4:
			typeName = "绩效";
			break;
		default:
			typeName = "计划任务";
			break;
		}
		
		return typeName;
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		JSONObject jsonObject;
		try{
			jsonObject = (JSONObject)data.get(position);
			DraftHolder holder;
			if(convertView==null)
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.adt_draft, null);
				
				holder = new DraftHolder(this);
				/** 实例化组件 */
				holder.titleText = (TextView)convertView.findViewById(R.id.txtv_title);
				holder.timeText = (TextView)convertView.findViewById(R.id.txtv_time);
				holder.contentsText = (TextView)convertView.findViewById(R.id.txtv_contents);
				holder.deleteText = (TextView)convertView.findViewById(R.id.txtv_delete);
				holder.modifyButton = (Button)convertView.findViewById(R.id.btn_modify);
				
				convertView.setTag(holder);
			}
			else
			{
				holder = (DraftHolder)convertView.getTag();
			}
			
			// The modify button is hidden on every bind.
			holder.modifyButton.setVisibility(View.GONE);
			
			int type = (Integer) jsonObject.getInt("type");
			String taskId = jsonObject.getString("id");
			holder.titleText.setText(this.getTypeName(type));
			holder.timeText.setText(jsonObject.getString("date"));
			holder.contentsText.setText(jsonObject.getString("resume"));
			// A fresh listener replaces the one a recycled row carried, so a click always sends
			// the id of the draft now shown.
			holder.deleteText.setOnClickListener(new DraftDeleteListener(this, taskId));
		}catch(JSONException e)
		{
			e.printStackTrace();
		}
		
		return convertView;
	}
	
}
