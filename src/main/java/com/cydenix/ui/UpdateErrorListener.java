/*
 * Volley error callback for the version check. It hides Setting's progress indicator and shows a
 * short failure toast. The error object is not inspected.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class UpdateErrorListener implements ErrorListener{

	final Setting setting;
	UpdateErrorListener(Setting setting){
		this.setting=setting;
	}
	@Override
	public void onErrorResponse(VolleyError arg0) {
		setting.dismissProgress();
		setting.showToast("检测更新失败，请稍后再试!", Toast.LENGTH_SHORT);
	}
}
