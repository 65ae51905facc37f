/*
 * A Volley error callback for MainReimburseModify that hides the progress indicator and shows a
 * short toast. The VolleyError itself is not inspected.
 */
package com.cydenix.ui;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlowStepErrorListener
	implements Response.ErrorListener
{
	final MainReimburseModify reimburseModify;

	FlowStepErrorListener(MainReimburseModify modify)
	{
		super();
		reimburseModify = modify;
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
		reimburseModify.dismissProgress();
		reimburseModify.showToast("\u67E5\u8BE2\u6D41\u7A0B\u6B65\u9AA4\u6709\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5", Toast.LENGTH_SHORT);
	}
}
