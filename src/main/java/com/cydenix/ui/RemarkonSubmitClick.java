/*
 * Click handler that submits a Remarkon comment. Once sendState is "sendOK", it only shows a
 * toast. Otherwise it requires non-empty trimmed text, hides the keyboard and calls submitRemark.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class RemarkonSubmitClick implements View.OnClickListener {
    final Remarkon activity;

    RemarkonSubmitClick(Remarkon activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // RemarkonSubmitListener sets sendState to "sendOK" after a successful reply, which blocks
        // a second submission.
        if (activity.sendState.equals("sendOK")) {
            activity.showToast("您已点评过，请勿重试", Toast.LENGTH_SHORT);
        } else {
            String commitInfo = activity.sendInfoEdit.getText().toString().trim();
            if (commitInfo.equals("")) {
                activity.showToast("请输入点评内容", Toast.LENGTH_SHORT);
            } else {
                activity.hideSoftInput(activity.sendButton);
                activity.submitRemark(commitInfo);
            }
        }
    }
}
