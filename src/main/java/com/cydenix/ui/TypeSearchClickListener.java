package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

/**
 * Confirms the selected notice category. It finishes with a result only when both the id and the
 * name are set, and otherwise shows a toast asking for a selection.
 */
class TypeSearchClickListener implements View.OnClickListener {

	TypeSearchClickListener(final NoticeType parent) {
		this.type = parent;
	}

	@Override
	public void onClick(View v) {
			// Both fields are filled by TypeSelectHandler, and either one being "" blocks the
			// finish.
			if(this.type.typeId.equals("") || this.type.typeName.equals(""))
			{
				this.type.showToast("请选择公告类别", Toast.LENGTH_SHORT);
			}else{
				this.type.finishWithResult();
			}
	}
	final NoticeType type;
}
