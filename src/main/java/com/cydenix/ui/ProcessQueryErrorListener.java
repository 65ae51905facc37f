/*
 * A Volley error callback for MainReimburseDetail that hides the progress indicator and shows the
 * same long toast text FlowStepsResponseListener uses for an empty step list.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProcessQueryErrorListener
	implements Response.ErrorListener
{

	@Override
	public void onErrorResponse(VolleyError error)
	{
		reimburseDetail.dismissProgress();
		reimburseDetail.showToast("\u672A\u67E5\u8BE2\u5230\u5904\u7406\u6D41\u7A0B\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458 ", Toast.LENGTH_LONG);
	}

	final MainReimburseDetail reimburseDetail;

	ProcessQueryErrorListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
