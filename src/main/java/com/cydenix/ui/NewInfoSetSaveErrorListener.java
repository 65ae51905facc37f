/*
 * Restores a toggle after a failed setting save by calling setToggle with the position and checked
 * value fixed when the listener was built.
 */
package com.cydenix.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NewInfoSetSaveErrorListener implements Response.ErrorListener {
	final NewInfoSet owner;
	/**
	 * Each instance carries the values for one request, so a new listener is needed for each save.
	 */
	private int position;
	private boolean checked;
	public NewInfoSetSaveErrorListener(NewInfoSet owner,int pos,
			                           boolean bcheck) {
		this.owner = owner;
		this.position = pos;
		this.checked = bcheck;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		owner.setToggle(position, checked);
	}
}
