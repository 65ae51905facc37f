/*
 * Checks the edited text before leaving UserModify. Empty input, or, for modifyType 1, text that
 * fails DefaultApplication.isMobileNumber, shows a toast and keeps the screen open. Text equal to
 * the original contents clears resultValue and only toasts. Otherwise the trimmed text becomes
 * resultValue, the keyboard is hidden and returnResult is called.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

class SaveModifyClickListener implements View.OnClickListener {
    SaveModifyClickListener(UserModify usermodify) {
        modify = usermodify;
    }

    @Override
    public void onClick(View view) {
        String s = modify.editText.getText().toString().trim();
        if (s.equals("")) {
            modify.showToast("请输入修改内容", Toast.LENGTH_SHORT);
            return;
        } else if (modify.modifyType == 1 && !DefaultApplication.isMobileNumber(s)) {
            modify.showToast("请输入正确的手机号码", Toast.LENGTH_SHORT);
            return;
        }
        if (s.equals(modify.contents)) {
            modify.resultValue = "";
            modify.showToast("信息无变化，无需修改", Toast.LENGTH_SHORT);
        } else {
            modify.resultValue = s;
            modify.hideSoftInput(modify.confirmButton);
            modify.returnResult();
        }
    }

    final UserModify modify;
}
