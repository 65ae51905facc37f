/*
 * Volley success callback for the sign-for request. On success it shows a toast, marks the owner's
 * sendState as sendOK and finishes with that state. Otherwise it shows the server's message, or an
 * error toast if the JSON is bad.
 */
package com.cydenix.ui;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class SignForResponseListener implements com.android.volley.Response.Listener {

	final DocumentDetail owner;

	SignForResponseListener(DocumentDetail documentdetail1) {
		super();
		owner = documentdetail1;
	}

	public void handleResponse(JSONObject jsonobject) {
		owner.dismissProgress();
		try {
			if (jsonobject.getString("success").equals("true"))
			{
				owner.showToast("签收成功", Toast.LENGTH_SHORT);
				// sendOK must be set before finishWithSendState so the state handed back is the
				// new one. It also makes ProcessClickListener refuse further processing.
				owner.sendState="sendOK";
				owner.finishWithSendState();
			}
			else
				owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			owner.showToast("签收出错，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
}
