/*
 * Handles a JSON reply on MainReimburseDetail like DeleteResponseListener but without logging. A
 * success of "true" shows a short toast, sets sendState to "sendOK" and finishes the screen. Any
 * other success value only hides the progress indicator and shows no toast, so the screen stays
 * open.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class SilentDeleteResponseListener
	implements Response.Listener
{

	@Override
	public void onResponse(Object response)
	{
		handleSilentDeleteResponse((JSONObject)response);
	}

	public void handleSilentDeleteResponse(JSONObject jsonobject)
	{
		reimburseDetail.dismissProgress();
		try
		{
			if(jsonobject.getString("success").equals("true"))
			{
				reimburseDetail.showToast("\u5220\u9664\u6210\u529F", Toast.LENGTH_SHORT);
				reimburseDetail.sendState = "sendOK";
				reimburseDetail.finishWithResult();
			}
		}
		catch(JSONException e)
		{
			// A missing or unreadable success field is the only failure here that shows a toast.
			e.printStackTrace();
			reimburseDetail.showToast("\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_SHORT);
		}
	}

	final MainReimburseDetail reimburseDetail;

	SilentDeleteResponseListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
