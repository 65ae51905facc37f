/*
 * Volley error callback for a save request. It closes the progress indicator and shows a fixed
 * failure toast; the error's details are not used.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SaveErrorListener2 implements Response.ErrorListener {
    final ApprovedReCommitActivity activity;

    SaveErrorListener2( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
        activity.showToast("保存失败，请稍后再试!", Toast.LENGTH_SHORT);

	}

}
