/*
 * Handles the main action button on the reimbursement detail screen. It reads loadState, sendState
 * and the operate status text from the controller. Depending on that status it either starts
 * processing in place, opens a confirm or modify screen for a result, or calls receive. The
 * controller owns all of this state, so its fields must be filled before the button is tapped.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydenix.ui.MainReimburseModify;
import com.cydenix.ui.SendResult11;

class ReimburseActionListener implements View.OnClickListener {
    final MainReimburseDetail_Jpush mController;

    ReimburseActionListener(MainReimburseDetail_Jpush controller) {
        this.mController = controller;
    }

    /**
     * Acts only when loadState is non-zero. Once sendState is "sendOK" it just warns; the 0
     * passed to showToast equals Toast.LENGTH_SHORT.
     */
    public void onClick(View view) {
        // The inner if/else has no braces around it, so when loadState is 0 the whole block, the
        // toast included, is skipped.
        if (this.mController.loadState != 0)
            if (this.mController.sendState.equals("sendOK")) {
                this.mController.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("taskId", this.mController.taskId);
                bundle.putString("acceptUserId", this.mController.sendUserId);
                bundle.putString("flowId", this.mController.flowId);
                // Branches on the status text. 待审核 and 待支付 are processed in place, while 待确认 and
                // 待提交 open screens that return with request code 299. 待签收 calls receive,
                // and any other status does nothing.
                if ((this.mController.operate.equals("待审核")) || (this.mController.operate.equals("待支付"))) {
                    this.mController.loadProcessSteps(this.mController.taskId, this.mController.receiptId, this.mController.operate);
                } else if (this.mController.operate.equals("待确认")) {
                    Bundle confirmBundle = new Bundle();
                    confirmBundle.putString("taskId", this.mController.taskId);
                    confirmBundle.putString("receiptId", this.mController.receiptId);
                    confirmBundle.putString("operate", this.mController.operate);
                    // The confirm screen always gets openType 0 here, along with taskId, receiptId
                    // and the status text.
                    confirmBundle.putInt("openType", 0);
                    Intent confirmIntent = new Intent(this.mController, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    confirmIntent.putExtras(confirmBundle);
                    // Both the confirm and modify screens use request code 299, so the
                    // controller's result handling cannot tell which of them returned.
                    this.mController.startActivityForResult(confirmIntent, 299);
                } else if (this.mController.operate.equals("待提交")) {
                    Bundle modifyBundle = new Bundle();
                    modifyBundle.putString("receiptId", this.mController.receiptId);
                    // The modify screen receives only the receiptId; taskId and status are not
                    // passed on.
                    Intent modifyIntent = new Intent(this.mController, MainReimburseModify.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    modifyIntent.putExtras(modifyBundle);
                    this.mController.startActivityForResult(modifyIntent, 299);
                } else if (this.mController.operate.equals("待签收")) {
                    this.mController.receive(this.mController.taskId);
                }
            }
    }
}
