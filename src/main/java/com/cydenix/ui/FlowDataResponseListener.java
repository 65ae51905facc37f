/*
 * Handles a JSON reply on MainReimburseModify. After logging the reply and hiding the progress
 * indicator, a success of "true" with a non-empty data array opens an ItemListDialogA over that
 * array, and the dialog reports to the screen's initHandler. An empty array, a non-true success
 * (which shows the server's message field) and a JSON error each end with a toast instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.flows.ItemListDialogA;

class FlowDataResponseListener
	implements Response.Listener
{
	final MainReimburseModify reimburseModify;

	FlowDataResponseListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onResponse(Object response)
	{
		// The response must be a JSONObject, or this cast fails.
		handleFlowResponse((JSONObject)response);
	}

	public void handleFlowResponse(JSONObject jsonobject)
	{
		Log.d("\u83B7\u53D6\u62A5\u9500\u53D1\u9001\u6D41\u7A0B\u6570\u636E\uFF1A", jsonobject.toString());
		reimburseModify.dismissProgress();
		try
		{
			if(jsonobject.getString("success").equals("true"))
			{
				JSONArray jsonarray = jsonobject.getJSONArray("data");
				// length() cannot be negative, so this branch means an empty data array.
				if(jsonarray.length() <= 0)
				{
					reimburseModify.showToast("\u6D41\u7A0B\u6B65\u9AA4\u6709\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT);
				} else
				{
					ItemListDialogA stepDialog = new ItemListDialogA(reimburseModify, jsonarray, reimburseModify.initHandler);
					stepDialog.showDialog();
				}
			} else
			{
				reimburseModify.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			reimburseModify.showToast("\u67E5\u8BE2\u6570\u636E\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458!", Toast.LENGTH_LONG);
		}
	}
}
