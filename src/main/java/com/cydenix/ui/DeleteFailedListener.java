/*
 * A Volley error callback for MainReimburseDetail that hides the progress indicator and shows a
 * short toast. It matches DeleteErrorListener except for the toast text, which is the same text
 * DeleteResponseListener shows on failure.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteFailedListener
	implements Response.ErrorListener
{

	@Override
	public void onErrorResponse(VolleyError error)
	{
		reimburseDetail.dismissProgress();
		reimburseDetail.showToast("\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u8054\u7CFB\u7BA1\u7406\u5458", Toast.LENGTH_SHORT);
	}

	final MainReimburseDetail reimburseDetail;

	DeleteFailedListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}
}
