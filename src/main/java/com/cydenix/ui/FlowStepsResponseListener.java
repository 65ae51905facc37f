/*
 * Handles a JSON reply on MainReimburseDetail that carries the flow steps to choose from. The
 * reply is logged and the progress indicator hidden. A success of "true" with a non-empty data
 * array opens an ItemListDialogA whose handler is a new FlowStepUserHandler built from this
 * listener's taskId, receiptId and operate. An empty array and a JSON error share one long toast,
 * while a non-true success shows the server's message field.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ralritor.flows.ItemListDialogA;

class FlowStepsResponseListener
	implements Response.Listener
{

	@Override
	public void onResponse(Object response)
	{
		// Any response that is not a JSONObject fails this cast.
		handleStepsResponse((JSONObject)response);
	}

	public void handleStepsResponse(JSONObject jsonobject)
	{
		Log.d("\u9996\u9875\u67E5\u8BE2\u62A5\u9500\u6D41\u7A0B\u6B65\u9AA4\u6570\u636E ", jsonobject.toString());
		reimburseDetail.dismissProgress();
		try
		{
			if(jsonobject.getString("success").equals("true"))
			{
				JSONArray jsonarray = jsonobject.getJSONArray("data");
				if(jsonarray.length() <= 0)
				{
					reimburseDetail.showToast("\u672A\u67E5\u8BE2\u5230\u5904\u7406\u6D41\u7A0B\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458 ", Toast.LENGTH_LONG);
				} else
				{
					ItemListDialogA stepDialog = new ItemListDialogA(reimburseDetail, jsonarray, new FlowStepUserHandler(reimburseDetail, taskId, receiptId, operate));
					stepDialog.showDialog();
				}
			} else
			{
				reimburseDetail.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
			}
		}
		catch(JSONException e)
		{
			e.printStackTrace();
			reimburseDetail.showToast("\u672A\u67E5\u8BE2\u5230\u5904\u7406\u6D41\u7A0B\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458 ", Toast.LENGTH_LONG);
		}
	}

	final MainReimburseDetail reimburseDetail;
	/**
	 * The three ids are only stored to be passed into FlowStepUserHandler, and this class reads
	 * them nowhere else.
	 */
	private String taskId;
	private String receiptId;
	private String operate;

	public FlowStepsResponseListener(MainReimburseDetail detail, String taskId, String receiptId, String operate)
	{
		super();
		reimburseDetail = detail;
		this.taskId = taskId;
		this.receiptId = receiptId;
		this.operate = operate;
	}
}
