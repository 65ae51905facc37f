/*
 * Handles a JSON reply on MainReimburseDetail: it logs the reply, hides the progress indicator and
 * lets the success field decide the outcome. A missing or unparsable field lands in the catch and
 * shows the same short toast as a non-true value.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteResponseListener
	implements Response.Listener
{
	final MainReimburseDetail reimburseDetail;

	DeleteResponseListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onResponse(Object response)
	{
		// The request must deliver a JSONObject, because any other response type fails this cast.
		handleDeleteResponse((JSONObject)response);
	}

	public void handleDeleteResponse(JSONObject jsonobject)
	{
		Log.d("\u5220\u9664\u8FD4\u56DE\u6570\u636E\uFF1A", jsonobject.toString());
		reimburseDetail.dismissProgress();
		try
		{
			// Only "true" finishes the screen. Any other value leaves it open, with the progress
			// hidden and the failure message.
			if(jsonobject.getString("success").equals("true"))
			{
				reimburseDetail.showToast("\u5220\u9664\u6210\u529F", Toast.LENGTH_LONG);
				// With sendState set before the screen finishes, any later tap reaching
				// DetailActionListener only shows a toast.
				reimburseDetail.sendState = "sendOK";
				reimburseDetail.finishWithResult();
			}
			else
			{
				reimburseDetail.showToast("\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_SHORT);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			reimburseDetail.showToast("\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_SHORT);
		}
	}
}
