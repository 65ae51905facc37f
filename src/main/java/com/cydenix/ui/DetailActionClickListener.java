/*
 * Main action button on the reimbursement detail screen. It does nothing until a detail load has
 * set resultFlag, and it refuses once sendState is sendOK. Otherwise it branches on the operate
 * string to review, confirm, edit or sign the receipt.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

/**
 * 操作按钮单击事件处理类
 */

class DetailActionClickListener implements View.OnClickListener {

    final OtherReimburseDetail detail;

    DetailActionClickListener(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // resultFlag becomes 1 only after DetailLoadResponseListener binds data, so taps during
        // loading or after a failed or empty load are ignored.
        if (detail.resultFlag == 0)
            return;
        // The delete and receive handlers set sendOK on success. equals is called on sendState, so
        // sendState must not be null here.
        if (detail.sendState.equals("sendOK")) {
            // 已处理过，防止再次操作
            detail.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putString("taskId", detail.taskId);
        bundle.putString("acceptUserId", detail.remark);
        bundle.putString("flowId", detail.status);

        // The action depends on the exact state string in operate, and an unmatched state does
        // nothing. Review and payment run loadReceiptDetail. Confirm opens SendResult11, pending submit
        // opens the editor, and both return under code 299. Pending receipt calls signReceipt.
        if (detail.operate.equals("待审核") || detail.operate.equals("待支付")) {
            // Review and payment share one call; the operate string passed along is the only thing
            // that tells them apart.
            detail.loadReceiptDetail(detail.taskId, detail.receiptId, detail.operate);
        } else if (detail.operate.equals("待确认")) {
            // Confirm builds its own bundle carrying taskId, receiptId and operate, rather than
            // using the one filled above.
            final Bundle confirmBundle = new Bundle();
            confirmBundle.putString("taskId", detail.taskId);
            confirmBundle.putString("receiptId", detail.receiptId);
            confirmBundle.putString("operate", detail.operate);
            confirmBundle.putInt("openType", 0);
            Intent intOpen;
            intOpen = new Intent(detail, SendResult11.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intOpen.putExtras(confirmBundle);
            detail.startActivityForResult(intOpen, 299);
        } else if (detail.operate.equals("待提交")) {
            // 待提交，直接修改
            final Bundle modifyBundle = new Bundle();
            modifyBundle.putString("receiptId", detail.receiptId);
            Intent intOpen = new Intent(detail, OtherReimburseModify.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intOpen.putExtras(modifyBundle);
            detail.startActivityForResult(intOpen, 299);
        } else if (detail.operate.equals("待签收")) {
            // 待签收，执行签收动作
            detail.signReceipt(detail.taskId);
        }
    }
}
