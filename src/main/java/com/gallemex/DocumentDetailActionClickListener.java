/*
 * Routes the document detail screen's action button by the owner's operate value. Each branch
 * hands the work back to the owner, either as a method call or as an activity launch. A
 * sendRetryCount of 0 makes the click do nothing, and a sendState of "sendOK" only shows a toast
 * saying the item was already handled.
 */
package com.gallemex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.cydenix.ui.SendResult12;

/**
 * 公文详情操作点击事件
 */
class DocumentDetailActionClickListener implements View.OnClickListener {
    final DocumentDetail_Jpush owner;

    DocumentDetailActionClickListener(DocumentDetail_Jpush owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The retry count is checked before sendState is read, so a zero count skips even the
        // already-handled toast.
        if (owner.sendRetryCount == 0) {
            return;
        }
        if (owner.sendState.equals("sendOK")) {
            owner.showToast("您已处理过，请勿重试", Toast.LENGTH_SHORT);
        } else if (owner.operate.equals("待审核")) {
            owner.loadDetailRecords();
        } else if (owner.operate.equals("待签收")) {
            owner.submitDeal();
        } else if (owner.operate.equals("待查阅")) {
            // In the 待查阅 state, busDocumentId is sent under the key "taskId". SendResult12 is
            // started for request code 299, so its result comes back to the owner's
            // onActivityResult.
            Bundle bundle = new Bundle();
            bundle.putString("taskId", owner.busDocumentId);
            Intent intent = new Intent(owner, SendResult12.class).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(bundle);
            owner.startActivityForResult(intent, 299);
        }
    }
}
