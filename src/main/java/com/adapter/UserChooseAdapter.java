/*
 * Lists users from a JSON array as checkboxes labelled with userName, tracking ticks in a boolean
 * array sized from the array's length at construction. UserCheckListener keeps at most one tick by
 * calling resetChecked, while refreshChecked rebuilds the ticks from the people ProcessDao stores
 * for groupId. Tap changes go out as messages on the shared handler.
 */
package com.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.db.RecordSet;
import com.ralritor.R;
import com.ralritor.net.ProcessDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**Json加载适配器**/
public class UserChooseAdapter extends BaseJsonAdapter{
	Handler handler;
	/**
	 * Its length is fixed at construction, so the JSON array must not grow afterwards, or
	 * refreshChecked and getView would index past its end.
	 */
	boolean[] checked;
	private int count;
	private int groupId;
	
	public UserChooseAdapter(Context context,JSONArray data,Handler handler,int groupId) {
		super(context,data);
		this.handler = handler;
		this.count = data.length();
		this.groupId = groupId;
		this.checked = new boolean[this.count];
		resetChecked();
	}
	
	final void resetChecked() {
		for(int i=0;i<count;i++){
			this.checked[i] = false;
    	}
	}
	
	public void refreshChecked() {
    	RecordSet planset = ProcessDao.findProcessPerson(groupId);
    	String userId = "";
    	// Each row is cleared before its userId is matched against the userid column, and any
    	// match ticks it.
    	for(int i=0;i<this.data.length();i++){
    		checked[i] = false;
    		try {
				userId = this.data.getJSONObject(i).getString("userId");
			} catch (JSONException e) {
				e.printStackTrace();
			}
    		
    		for(int j=0;j<planset.getCount();j++){
    			if(userId.equals(planset.getString(j,"userid")))
    				this.checked[i] = true;
    		}
    	}
    	this.notifyDataSetChanged();
	}
	
	@SuppressLint("NewApi")
	@Override
	public View getView(int index, View convertView, ViewGroup viewgroup) {
		try {
			JSONObject row =  (JSONObject) this.data.get(index);
			UserHolder holder = null;
			if(convertView==null){
				convertView = LayoutInflater.from(this.context).inflate(R.layout.adt_nearchoose, null);
				holder = new UserHolder(this);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.chb_title);
				convertView.setTag(holder);
			}else{
				holder = (UserHolder)convertView.getTag();
			}
			
			// A missing userId, userName or account throws before the checkbox is updated.
			String userId = row.getString("userId");
			String userName = row.getString("userName");
			String account = row.getString("account");
			holder.checkBox.setChecked(this.checked[index]);
			holder.checkBox.setText(userName);
			holder.checkBox.setOnClickListener(new UserCheckListener(this,userId,userName,account,index));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}
}
