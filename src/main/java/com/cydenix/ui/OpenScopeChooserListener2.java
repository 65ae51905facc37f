/*
 * Click handler that opens Choose_Zhihui from SignOn. It passes a title and type "11" as extras
 * and waits for a result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开增加知会人员选择界面
 */
class OpenScopeChooserListener2  implements View.OnClickListener{
	final SignOn signOn;
	OpenScopeChooserListener2(SignOn signOn){
		this.signOn=signOn;
	}

	@Override
	public void onClick(View arg0) {
		// CLEAR_TOP brings back an existing Choose_Zhihui instance in the task instead of stacking
		// a new one. The result returns under request code 12.
		Intent i = new Intent(signOn, Choose_Zhihui.class).addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("title", "知会范围");
		bundle.putString("type", "11");
		i.putExtras(bundle);
		signOn.startActivityForResult(i, 12);
	}
	
}
