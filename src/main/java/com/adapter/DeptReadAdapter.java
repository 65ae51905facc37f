/*
 * Binds each department's JSON object to a row showing the department name and how many users have
 * read or not read an item. Rows are recycled through a DeptViewHolder3 kept as the view tag. Each
 * count label gets a click listener holding that department's user array, and the read listener
 * passes it on to the handler given to the constructor.
 */
package com.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralritor.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeptReadAdapter extends BaseJsonAdapter {
	/**
	 * Receives the messages posted by ReadUserClickListener when a read count is tapped.
	 */
	Handler handler;
    public DeptReadAdapter(Context context, JSONArray jsonArray,Handler handler) {
        super(context, jsonArray);
		this.handler=handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	JSONObject jso;
    	DeptViewHolder3 holder = null;
		try {
			jso = (JSONObject) data.get(position);
       
    	// A new row is inflated only when there is no view to reuse, and its three labels are
    	// looked up once and stored in the holder tag.
    	if(convertView == null) {
    		convertView = LayoutInflater.from(context).inflate(R.layout.adt_ylhenji, null);
            holder = new DeptViewHolder3(this);
            holder.deptName = (TextView) convertView.findViewById(R.id.txtv_deptname);
            holder.readCount = (TextView) convertView.findViewById(R.id.txtv_readnums);
            holder.unreadCount = (TextView) convertView.findViewById(R.id.txtv_unreadnums);
            convertView.setTag(holder);
    	}
    	else {
    		holder = (DeptViewHolder3) convertView.getTag();
    	}
    	
    	holder.deptName.setText(jso.getString("deptName"));
    	final JSONArray readUsers= jso.getJSONArray("isReadUser");
    	JSONArray unreadUsers= jso.getJSONArray("notReadUser");
        // Counts are the array lengths, so a department whose "isReadUser" has 3 entries shows 3
        // followed by the fixed suffix.
        holder.readCount.setText(readUsers.length() + "个员工已查阅");
        holder.unreadCount.setText(unreadUsers.length() + "个员工未查阅");

        // Listeners are set again on every bind so a reused row reports the arrays of its current
        // department, not the one it showed before.
        holder.readCount.setOnClickListener(new ReadUserClickListener(this,readUsers));	
        holder.unreadCount.setOnClickListener(new UnreadUserClickListener(this,unreadUsers));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return convertView;
    }

}
