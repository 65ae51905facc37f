/*
 * A Volley error callback for MainReimburseDetail that hides the progress indicator and shows a
 * short toast. sendState is left unchanged, so DetailActionListener still accepts the next tap.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SignReceiptErrorListener
	implements Response.ErrorListener
{

	@Override
	public void onErrorResponse(VolleyError error)
	{
		reimburseDetail.dismissProgress();
		reimburseDetail.showToast("\u7B7E\u6536\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5!", Toast.LENGTH_SHORT);
	}

	final MainReimburseDetail reimburseDetail;

	SignReceiptErrorListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
