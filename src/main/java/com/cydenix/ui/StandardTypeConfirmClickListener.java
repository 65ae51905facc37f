/*
 * Once a standard type is chosen, ends ChooseStandardType with result code 11, putting "cmptype"
 * and "TypeID" extras on the activity's own launching intent; otherwise it shows a toast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

class StandardTypeConfirmClickListener implements View.OnClickListener {

	final ChooseStandardType owner;

	StandardTypeConfirmClickListener(ChooseStandardType owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.companyType.equals("")) {
			owner.showToast("请选择标准类型", Toast.LENGTH_SHORT);
		} else {
			Intent intent = owner.getIntent();
			Bundle bundle = new Bundle();
			bundle.putString("cmptype", owner.companyType);
			bundle.putString("TypeID", owner.typeId);
			intent.putExtras(bundle);
			owner.setResult(11, intent);
			owner.finish();
		}
	}

}
