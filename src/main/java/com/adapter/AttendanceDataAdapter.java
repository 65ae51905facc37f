/*
 * A DeptDetailAdapter whose JSON array can be swapped by setData, which does not notify observers
 * itself.
 */
package com.adapter;

import android.content.Context;

import org.json.JSONArray;

public class AttendanceDataAdapter extends DeptDetailAdapter {


	public AttendanceDataAdapter(Context context, JSONArray data) {
		super(context, data);
	}
	
	public void setData(JSONArray data) {
		this.data=data;
	}
	
}
