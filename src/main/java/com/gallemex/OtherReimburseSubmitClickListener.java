/*
 * A click calls the owner's deleteReceipt, but only after a successful detail load has made
 * retryCount non-zero.
 */
package com.gallemex;

import android.view.View;

/**
 * 零星报销提交按钮点击监听器
 */
class OtherReimburseSubmitClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseSubmitClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        // 删除操作
        if (owner.retryCount != 0) {
            owner.deleteReceipt();
        }
    }
}
