/*
 * Handles a failed My_Info modify request: hides progress and shows a try-later toast. No other
 * state is changed here.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyErrorListener implements Response.ErrorListener {
	final My_Info owner;
	ModifyErrorListener(My_Info owner) {
		this.owner = owner;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.dismissProgress();
		owner.showToast("修改失败，请稍后再试", Toast.LENGTH_SHORT);
	}
}
