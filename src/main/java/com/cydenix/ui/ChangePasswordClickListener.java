/*
 * Validates the three password fields on Change_Password and, only when all checks pass, hides the
 * keyboard and starts the change request.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ChangePasswordClickListener implements View.OnClickListener {
	final Change_Password activity;

	ChangePasswordClickListener(Change_Password activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// All three inputs are trimmed, so spaces alone count as empty and surrounding spaces
		// never reach the request.
		String oldPwd = this.activity.oldPwdEdit.getText().toString().trim();
		String newPwd = this.activity.newPwdEdit.getText().toString().trim();
		String rePwd = this.activity.confirmPwdEdit.getText().toString().trim();
		// Checks run in this order and stop at the first failure, which shows one short toast; for
		// example, an empty old password is reported even if the new ones also differ.
		if (oldPwd.equals(""))
			this.activity.showToast("请输入原密码", Toast.LENGTH_SHORT);
		else if (newPwd.equals(""))
			this.activity.showToast("请输入新密码", Toast.LENGTH_SHORT);
		else if ((newPwd.length() < 6) || (newPwd.length() > 20)) {
			// Length is counted after trimming and the bounds are inclusive: 5 characters fail, 6
			// and 20 pass, and 21 fail.
			this.activity.showToast("新密码长度必须是6~20位字符", Toast.LENGTH_SHORT);
		} else if (rePwd.equals(""))
			this.activity.showToast("请重复输入新密码", Toast.LENGTH_SHORT);
		else if (!rePwd.equals(newPwd))
			this.activity.showToast("两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT);
		else {
			this.activity.hideSoftInput(this.activity.inputView);
			this.activity.changePassword(oldPwd, newPwd);
		}

	}

}
