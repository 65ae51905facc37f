/*
 * Routes the reimbursement action button by the owner's operate string. 待审核 and 待支付 load the flow
 * steps, 待确认 and 待提交 start another activity for request code 299, and 待签收 signs the receipt; any
 * other value does nothing. A sendState of "sendOK" answers every click with the already-handled
 * toast.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydenix.ui.OtherReimburseModify;
import com.cydenix.ui.SendResult11;

/**
 * 零星报销操作按钮点击监听器
 */
class OtherReimburseActionClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseActionClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        // retryCount starts at 0 and is set to 1 by the detail response listener only after a
        // successful load, so clicks before that are ignored.
        if (owner.retryCount == 0) {
            return;
        }
        
        if (owner.sendState.equals("sendOK")) {
            owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
        } else {
            Bundle flowBundle = new Bundle();
            flowBundle.putString("taskId", owner.taskId);
            flowBundle.putString("acceptUserId", owner.sendUserId);
            flowBundle.putString("flowId", owner.flowId);
            // Both review and payment states call loadProcessData with the same taskId, receiptId
            // and operate values.
            if (owner.operate.equals("待审核") || owner.operate.equals("待支付")) { // 待审核
                owner.loadProcessData(owner.taskId, owner.receiptId, owner.operate);
            } else if (owner.operate.equals("待确认")) {
                // 待确认 sends taskId, receiptId, operate and openType 0 to SendResult11. The result
                // returns under request code 299.
                Bundle bundle = new Bundle();
                bundle.putString("taskId", owner.taskId);
                bundle.putString("receiptId", owner.receiptId);
                bundle.putString("operate", owner.operate);
                bundle.putInt("openType", 0);
                Intent intent = new Intent(owner, SendResult11.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bundle);
                owner.startActivityForResult(intent, 299);
            } else if (owner.operate.equals("待提交")) {// 待提交
                // 待提交 passes only receiptId to OtherReimburseModify, also for request code 299.
                Bundle bd = new Bundle();
                bd.putString("receiptId", owner.receiptId);
                Intent intent = new Intent(owner, OtherReimburseModify.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtras(bd);
                owner.startActivityForResult(intent, 299);
            } else if (owner.operate.equals("待签收")) {
                owner.signReceipt(owner.taskId);
            }
        }
    }
}
