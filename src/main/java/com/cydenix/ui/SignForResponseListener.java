package com.cydenix.ui;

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
			// A missing "success" key lands in the catch below.
			if (jsonobject.getString("success").equals("true"))
			{
				owner.showToast("签收成功", 0);
				// Once sendState is "sendOK", ProcessClickListener refuses any further processing.
				owner.sendState="sendOK";
				owner.finishWithSendState();
			}
			else
				owner.showToast(jsonobject.getString("message"), 0);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			owner.showToast("签收出错，请联系管理员", 0);
		}
	}

	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
}
