package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * Toggles one row. Several rows may be checked at once, because only this row's flag changes.
 */
class WorkTypeClickListener implements View.OnClickListener {
	final WorkTypeAdapter adapter;
	private String worktypeId;
	private String worktypeName;
	private String parentName;
	private int position;

	/**
	 * 构造方法
	 * 
	 * @param adapter
	 * @param pName
	 * @param id
	 * @param name
	 * @param position
	 */
	public WorkTypeClickListener(WorkTypeAdapter adapter, String pName,
			String id, String name, int position) {
		this.adapter = adapter;
		this.parentName = pName;
		this.worktypeId = id;
		this.worktypeName = name;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		boolean checked = !(adapter.checked[position]);
		adapter.checked[position] = checked;
		Bundle b = new Bundle();
		b.putString("parentName", parentName);
		// Unchecking sends the id with an empty name and type 1, so that condition is deleted.
		// parentName is sent either way.
		if (checked) {
			b.putString("worktypeid", worktypeId);
			b.putString("worktypename", worktypeName);
			b.putInt("type", 0);
		} else {
			b.putString("worktypeid", worktypeId);
			b.putString("worktypename", "");
			b.putInt("type", 1);
		}
		Message msg = new Message();
		msg.setData(b);
		adapter.handler.sendMessage(msg);
		// Redraws so the row's image view follows the new flag.
		adapter.notifyDataSetChanged();
	}
}
