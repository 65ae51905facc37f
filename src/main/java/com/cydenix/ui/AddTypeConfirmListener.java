/*
 * Handles the add button in the add-category dialog. It trims the typed name and rejects a blank
 * one with a toast, leaving the dialog open. Otherwise it closes the dialog and the keyboard, then
 * posts a form request on the NoticeType screen's request queue. The parent screen's
 * successListener and addErrorListener receive the reply, and a progress indicator stays up until
 * one of them runs.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ralritor.R;
import com.ralritor.net.ApiUrls;
import com.ralritor.net2.FormPostRequest;
import com.qcremote.DefaultApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加
 * */
class AddTypeConfirmListener implements View.OnClickListener {
	AddTypeConfirmListener(final AddTypeClickListener parent, final EditText content, final Dialog dialog, final Button addButton) {
		this.parent = parent;
		this.input = content;
		this.dialog = dialog;
		this.button = addButton;
	}

	@Override
	public void onClick(View v) {
		String content = this.input.getText().toString().trim();
		// After trim, input of only spaces such as "   " becomes "" and is rejected here.
		if(content.equals(""))
		{
			this.parent.type.showToast("请填写类别名称", Toast.LENGTH_SHORT);
		}else{
			// The dialog is dismissed and the keyboard hidden before any request is built.
			this.dialog.dismiss();		
			this.parent.type.hideSoftInput(this.button);			
			if(!DefaultApplication.checkNetwork()){
				// The parameters come from the NoticeType screen's userId and token plus the
				// trimmed name. The type id is empty and codeType is fixed to "lb".
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", this.parent.type.userId);
				params.put("documentBulletinTypeId", "");
				params.put("name", content);
				params.put("codeType", "lb");
				params.put("token", this.parent.type.token);
				Log.d("增加类别参数", params.toString());
				// The loading indicator is shown before queueing, so the reply listeners must
				// dismiss it.
				this.parent.type.showLoading(this.parent.type.getResources().getString(R.string.dealing_info), false);
				FormPostRequest voteResultRequest = new FormPostRequest(
						ApiUrls.saveBulletinTypeUrl, this.parent.type.successListener, this.parent.type.addErrorListener, params);
				// Uses the retry policy shared through DefaultApplication instead of Volley's
				// default.
				voteResultRequest.setRetryPolicy(DefaultApplication.retryPolicy);
				// Queueing returns at once, and the response arrives later on the listeners passed
				// above.
				this.parent.type.requestQueue.add(voteResultRequest);
			}
		}
	}

	private final Button button;
	private final Dialog dialog;
	private final EditText input;
	final AddTypeClickListener parent;
}
