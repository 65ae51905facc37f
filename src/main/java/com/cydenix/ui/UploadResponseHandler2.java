/*
 * Response handler for the form upload sent through the loopj async HTTP client. A reply that
 * decodes as UTF-8 JSON, with success "true" and at least one data element, leads to
 * fetchTaskInfo. An empty data array, a decode or parse error, or an HTTP failure shows a fixed
 * upload failure toast; any other success value shows the server message. The progress indicator
 * is closed first on both success and failure.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadResponseHandler2 extends AsyncHttpResponseHandler {
    final ApprovedReCommitActivity activity;

    UploadResponseHandler2( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
    public void onSuccess( int statusCode,  Header[] headers,  byte[] response) {
        activity.dismissProgress();
        try {
			// The String constructor that decodes the bytes declares UnsupportedEncodingException,
			// which gets the same failure toast.
			JSONObject json = new JSONObject(new String(response,"UTF-8"));
			if(json.getString("success").equals("true")){
				JSONArray dataArrays = json.getJSONArray("data");
				if(dataArrays.length()<=0){
                    activity.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
				}else{
					dataArrays.getJSONObject(0);

                    Bundle bundle = new Bundle();
                    bundle.putString("roleIds", activity.roleIds);
					Log.d("上传表单数据成功：", json.toString());
					activity.fetchTaskInfo();
				}
			}else{
                activity.showToast(json.getString("message"), Toast.LENGTH_LONG);
			}
		} catch (JSONException e) {
			e.printStackTrace();
            activity.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
		} catch (UnsupportedEncodingException e) {
            activity.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
			e.printStackTrace();
		}
 
    }

    @Override
    public void onFailure( int statusCode,  Header[] headers,  byte[] errorResponse,  Throwable e) {
    	activity.dismissProgress();
        activity.showToast("上传失败，请联系管理员", Toast.LENGTH_SHORT);
    }

}
