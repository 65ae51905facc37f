/*
 * Handles a JSON reply on MainReimburseDetail the way DeleteResponseListener does but with its own
 * toast texts. It logs the reply and hides the progress indicator, then sets sendState to "sendOK"
 * and finishes the screen when success is "true".
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SignReceiptResponseListener
	implements Response.Listener
{

	@Override
	public void onResponse(Object response)
	{
		handleSignResponse((JSONObject)response);
	}

	public void handleSignResponse(JSONObject jsonobject)
	{
		Log.d("\u7B7E\u6536\u8FD4\u56DE\u6570\u636E\uFF1A", jsonobject.toString());
		reimburseDetail.dismissProgress();
		try
		{
			// Only a success value of "true" finishes the screen. Any other value shows a failure
			// toast.
			if(jsonobject.getString("success").equals("true"))
			{
				reimburseDetail.showToast("\u7B7E\u6536\u6210\u529F", Toast.LENGTH_LONG);
				// sendState is set before finishWithResult, so any tap reaching
				// DetailActionListener before the screen closes only shows a toast.
				reimburseDetail.sendState = "sendOK";
				reimburseDetail.finishWithResult();
			}
			else
				reimburseDetail.showToast("\u7B7E\u6536\u5931\u8D25", Toast.LENGTH_SHORT);
		}
		catch(JSONException e)
		{
			// A missing success key also lands here, and its toast text is longer than the one in
			// the non-true branch.
			e.printStackTrace();
			reimburseDetail.showToast("\u7B7E\u6536\u5931\u8D25\uff0c\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_SHORT);
		}
	}

	final MainReimburseDetail reimburseDetail;

	SignReceiptResponseListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
