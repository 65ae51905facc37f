/*
 * A Volley error callback for MainReimburseDetail. On any network or server error it hides the
 * progress indicator and shows a short toast, and the screen stays open.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener
	implements Response.ErrorListener
{
	final MainReimburseDetail reimburseDetail;

	DeleteErrorListener(MainReimburseDetail detail)
	{
		super();
		reimburseDetail = detail;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		reimburseDetail.dismissProgress();
		reimburseDetail.showToast("\u5220\u9664\u5931\u8D25\uFF0C\u8BF7\u91CD\u8BD5!", Toast.LENGTH_SHORT);
	}
}
