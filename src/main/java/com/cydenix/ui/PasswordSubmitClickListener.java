/*
 * Validates the two new-password fields of Re_SetPassword before resetting. Both fields are
 * trimmed, then an empty first field, an empty second field and a mismatch each produce their own
 * toast, checked in that order. For example, "abc " and "abc" pass, because trimming happens
 * before the comparison.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class PasswordSubmitClickListener implements View.OnClickListener {
    final Re_SetPassword activity;

    PasswordSubmitClickListener(Re_SetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newPwd = activity.newPwdEdit.getText().toString().trim();
        String rePwd = activity.rePwdEdit.getText().toString().trim();
        if (newPwd.equals("")) {
            activity.showToast("请输入新密码", Toast.LENGTH_SHORT);
        } else if (rePwd.equals("")) {
            activity.showToast("请重复输入新密码", Toast.LENGTH_SHORT);
        } else if (!rePwd.equals(newPwd)) {
            activity.showToast("两次输入的密码不一致，请重新输入", Toast.LENGTH_SHORT);
        } else {
            activity.hideSoftInput(activity.changeButton);
            // resetPassword receives the trimmed value, not the raw field text.
            activity.resetPassword(newPwd);
        }
    }
}
