/*
 * Click listener that shows a fixed long toast on the owning DocumentRunStep and then finishes
 * that activity without broadcasting any result.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

// Referenced classes of package com.ralritor.ui:
//			DocumentRunStep

class CancelClickListener2 implements android.view.View.OnClickListener {

	final DocumentRunStep owner;

	CancelClickListener2(DocumentRunStep documentrunstep1) {
		super();
		owner = documentrunstep1;
	}

	public void onClick(View view) {
		owner.showToast("\u60A8\u672A\u9009\u62E9\u63A5\u6536\u4EBA\uFF0C\u5BA1\u6838\u53D6\u6D88", Toast.LENGTH_LONG);
		owner.finish();
	}
}
