/*
 * Volley error callback for the activity. It closes the progress indicator, shows the error's text
 * as a short toast and logs the message.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DataErrorListener implements Response.ErrorListener {
    final ApprovedReCommitActivity activity;

    DataErrorListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	@Override
	public void onErrorResponse(VolleyError error) {
		activity.dismissProgress();
        activity.showToast(error.toString(), Toast.LENGTH_SHORT);
		// String.valueOf means Log.e never gets null; an error without a message logs the text
		// "null".
		Log.e(ApprovedReCommitActivity.TAG, String.valueOf(error.getMessage()));
	}

}
