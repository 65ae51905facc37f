/*
 * Opens the processing dialog for the current task, choosing the dialog class by the operate
 * value. It first checks that resultFlag is nonzero and that sendState is not sendOK.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.flows.ResultDialog;
import com.ralritor.flows.ResultDialog5;
import com.ralritor.flows.ResultDialog6;

class TaskActionClickListener implements View.OnClickListener {
    final TaskDetailMain main;

    TaskActionClickListener(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        if (this.main.resultFlag == 0) {
            return;
        }
        // A sendState of sendOK blocks a repeat, and a fixed toast is shown instead.
        if (this.main.sendState.equals("sendOK")) {
            this.main.showToast("\u60a8\u5df2\u5904\u7406\u8fc7\uff0c\u8bf7\u52ff\u91cd\u8bd5", Toast.LENGTH_SHORT);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("taskId", this.main.taskId);
        bundle.putString("acceptUserId", this.main.extraE);
        bundle.putString("flowId", this.main.flowId);
        // Three fixed operate values each pick a dialog, and any other value opens nothing. Only
        // the first dialog also gets replyHandler and the reply and ask arrays.
        if (this.main.operate.equals("\u5f85\u6267\u884c")) {
            // replyArray and askArray must be non-null here, because toString is called on both.
            new ResultDialog(this.main, this.main.taskId, this.main.extraE, this.main.flowId, 1, this.main.replyHandler, this.main.replyArray.toString(), this.main.askArray.toString(), this.main.operate).showDialog();
        } else if (this.main.operate.equals("\u5f85\u786e\u8ba4")) {
            // This dialog and the next get only the task, user and flow ids plus the value 1.
            new ResultDialog5(this.main, this.main.taskId, this.main.extraE, this.main.flowId, 1).showDialog();
        } else if (this.main.operate.equals("\u5f85\u5ba1\u9605")) {
            new ResultDialog6(this.main, this.main.taskId, this.main.extraE, this.main.flowId, 1).showDialog();
        }
    }
}
