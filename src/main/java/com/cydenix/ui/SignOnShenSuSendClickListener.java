/*
 * Appeal button for an attendance exception. Unless sendState is "sendOK", it starts SendResult9
 * for a result and passes typeData under "type9Data".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * 上下班打卡异常 -> 异常申诉时 页面跳转
 * 
 */
class SignOnShenSuSendClickListener implements View.OnClickListener {
	
	final SignOnShenSu signOnShenSu;
	
	SignOnShenSuSendClickListener(SignOnShenSu activity) {
		this.signOnShenSu = activity;
	}

	@Override
	public void onClick(View v) {

		// After a successful submit sendState is "sendOK", so a toast replaces any further
		// navigation.
		if (signOnShenSu.sendState.equals("sendOK")) {
			signOnShenSu.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
			
		} else if (signOnShenSu.sendState.equals("sendOK")) {
			// 不能再次点击
			signOnShenSu.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
		} else {
			Intent intent = new Intent(signOnShenSu, SendResult9.class);
			Bundle bundle = new Bundle();
			bundle.putString("type9Data", signOnShenSu.typeData);
			intent.putExtras(bundle);
			// The result returns to SignOnShenSu's onActivityResult with request code 299. No
			// CLEAR_TOP flag is added here.
			signOnShenSu.startActivityForResult(intent, 299);
		}

	}
}
