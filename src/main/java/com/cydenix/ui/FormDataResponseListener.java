/*
 * Volley success callback for the form data request. It closes the progress indicator. When
 * "success" reads "true", the first element of "data" is parsed and then used to render the form.
 * Any other value shows the server's message. A missing key or a malformed reply raises
 * JSONException, which is only logged.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FormDataResponseListener implements Response.Listener{
    final ApprovedReCommitActivity activity;

    FormDataResponseListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void onResponse(Object obj) {
		JSONObject response = (JSONObject)obj;
        activity.dismissProgress();
		try {
			// getString also turns a JSON boolean true into "true", so either form passes this
			// check.
			if("true".equals(response.getString("success"))){
				JSONArray dataArray = response.getJSONArray("data");
				// An empty data array leaves the form unrendered and skips updateAttachmentDivider; a
				// false success still updates it.
				if(dataArray.length()>0){
					// Only the first data element is used, and parseFormData runs before
					// renderForm.
					JSONObject dataObj = dataArray.getJSONObject(0);
                    activity.parseFormData(dataObj);
                    activity.renderForm(dataObj);
                    activity.updateAttachmentDivider();
				}
			}else{
                activity.showToast(response.getString("message"), Toast.LENGTH_SHORT);
                activity.updateAttachmentDivider();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e(ApprovedReCommitActivity.TAG, "解析异常");
		}
		
	}

	
}
