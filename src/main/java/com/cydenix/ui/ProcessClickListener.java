/*
 * Main action button on DocumentDetail, dispatched on the owner's operate value. Nothing happens
 * while resultCode is 0; the detail response sets it to 1. Once sendState is sendOK, only a toast
 * is shown. Otherwise the three recognised operate values each lead to one action: loading read
 * info, approving the document, or opening SendResult12 for result with busDocumentId as taskId.
 * Any other value does nothing.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class ProcessClickListener implements android.view.View.OnClickListener {

	final DocumentDetail owner;

	ProcessClickListener(DocumentDetail documentdetail1) {
		super();
		owner = documentdetail1;
	}

	public void onClick(View view) {
		if (owner.resultCode == 0)
			return;
		if (owner.sendState.equals("sendOK"))
			owner.showToast("\u60A8\u5DF2\u5904\u7406\u8FC7\uFF0C\u8BF7\u52FF\u91CD\u8BD5", Toast.LENGTH_SHORT);
		else if (owner.operate.equals("\u5F85\u5BA1\u6838"))
			owner.loadReadInfo();
		else if (owner.operate.equals("\u5F85\u7B7E\u6536"))
			owner.approveDocument();
		else if (owner.operate.equals("\u5F85\u67E5\u9605")) {
			Bundle bundle = new Bundle();
			bundle.putString("taskId", owner.busDocumentId);
			Intent intent = (new Intent(owner, SendResult12.class))
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			owner.startActivityForResult(intent, 299);
		}
	}
}
