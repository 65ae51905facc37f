/*
 * Lists the steps of an approval trace from a JSON array, one row per step with assignee, task
 * name, start date, origin and comment. Missing keys show as empty text or fixed placeholders
 * instead of failing, and rows are recycled through an ApproveTraceHolder tag.
 */
package com.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApproveTraceAdapter extends BaseAdapter {
	private static final String TAG = ApproveTraceAdapter.class.getSimpleName();
	
	private Context context;
	
	/**
	 * Starts empty and is replaced only by a non-empty array, so a null argument still gives a
	 * count of 0.
	 */
	private JSONArray data = new JSONArray();
	
	public ApproveTraceAdapter(Context context,JSONArray data){
		this.context = context;
		if(data!=null&&data.length()!=0){
			this.data = data;
		}
	}

	@Override
	public int getCount() {
		return this.data.length();
	}

	@Override
	public Object getItem(int position) {
		// Stays null when the index holds no JSON object, for example past the end.
		JSONObject jObject = null;
		try {
			jObject = data.getJSONObject(position);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jObject;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ApproveTraceHolder holder = null;

		if (convertView == null) {
			holder = new ApproveTraceHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(R.layout.approve_trace_item, null);
			
			holder.assigneeText = (TextView) convertView.findViewById(R.id.tv_assignee);
			holder.startTimeText = (TextView) convertView.findViewById(R.id.tv_startTime);
			holder.taskNameText = (TextView) convertView.findViewById(R.id.tv_taskName);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_task_content);
			holder.fromText = (TextView) convertView.findViewById(R.id.tv_from);
			
			convertView.setTag(holder);

		} else {
			holder = (ApproveTraceHolder) convertView.getTag();
			convertView.setTag(holder);
		}
		try {
			JSONObject jsonObject = data.getJSONObject(position);
			// An assignee with a name shows that name followed by a colon and a space, an assignee
			// without a name shows a bare colon, and a missing assignee shows a fixed placeholder
			// text.
			if(jsonObject.has("assignee")){
				if(jsonObject.getJSONObject("assignee").has("name")){
					holder.assigneeText.setText(jsonObject.getJSONObject("assignee").getString("name")+": ");
				}else{
					holder.assigneeText.setText(":");
				}
			}else{
				holder.assigneeText.setText("待签收");
			}
			
			// Absent fields are set to empty text so a recycled row does not keep the previous
			// step's value.
			if(jsonObject.has("taskName")){
				holder.taskNameText.setText(jsonObject.getString("taskName"));
			}else{
				holder.taskNameText.setText("");
			}
			if(jsonObject.has("startDate")){
				holder.startTimeText.setText(jsonObject.getString("startDate"));
			}else{
				holder.startTimeText.setText("");
			}
			
			if(jsonObject.has("from")){
				holder.fromText.setText(jsonObject.getString("from"));
			}else{
				holder.fromText.setText("");
			}
			
			if(jsonObject.has("comment")){
				String comment = jsonObject.getString("comment");
				// An empty comment falls back to the task name
				if(comment.equals("")){
					comment = jsonObject.getString("taskName");
				}
				holder.contentText.setText(comment);
			}else{
				holder.contentText.setText("");
			}
			
		} catch (JSONException e) {
			// A parse error stops binding partway through the row and is logged, leaving that
			// row's later fields as they were.
			e.printStackTrace();
			Log.e(TAG, "解析异常: "+e.getMessage());
		}
		return convertView;
	}
}
