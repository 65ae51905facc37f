/*
 * Volley success callback for the flow step query started from DocumentDetail. A true success flag
 * stores data in detailArray. If detailArray has entries, an ItemListDialogC lists them with a new
 * FlowSelectHandler. Empty data, a false flag or bad JSON each show a toast instead.
 */
package com.cydenix.ui;

import android.util.Log;
import android.widget.Toast;

import com.ralritor.flows.ItemListDialogC;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class FlowStepResponseListener2 implements com.android.volley.Response.Listener {

	final DocumentDetail owner;

	FlowStepResponseListener2(DocumentDetail documentDetail) {
		super();
		owner = documentDetail;
	}

	public void handleResponse(JSONObject jsonobject) {
		Log.d("流程步骤所有参数：", jsonobject.toString());
		owner.dismissProgress();
		try {
			if (jsonobject.getString("success").equals("true")) {
				owner.detailArray = jsonobject.getJSONArray("data");
				// The FlowSelectHandler captures the owner's taskId, processInstanceId,
				// processDefinitionId and operate at the moment the dialog opens.
				if (owner.detailArray.length() <= 0)
					owner.showToast("未查询到执行步骤，请联系管理员", Toast.LENGTH_LONG);
				else
					(new ItemListDialogC(owner, owner.detailArray, new FlowSelectHandler(owner, owner.taskId, owner.processInstanceId, owner.processDefinitionId, owner.operate))).showDialog();
			} else {
				owner.showToast(jsonobject.getString("message"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
			owner.showToast("查询执行步骤失败，请联系管理员", Toast.LENGTH_SHORT);
		}
	}

	public void onResponse(Object obj) {
		handleResponse((JSONObject) obj);
	}
}
