/*
 * Confirm handler for DocumentRunStep that broadcasts the result only when AppDataDao holds at
 * least one stored reimburse person. Otherwise it shows a short toast asking the user to choose a
 * recipient.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

// Referenced classes of package com.ralritor.ui:
//			DocumentRunStep

class ConfirmClickListener3 implements android.view.View.OnClickListener {

	final DocumentRunStep owner;

	ConfirmClickListener3(DocumentRunStep documentrunstep1) {
		super();
		owner = documentrunstep1;
	}

	public void onClick(View view) {
		if (AppDataDao.queryReimbursePersons().getCount() <= 0)
			owner.showToast("请选择接收人", Toast.LENGTH_SHORT);
		else
			owner.broadcastResult();
	}
}
