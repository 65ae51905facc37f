/*
 * Deletes the shown reimbursement via deleteReceipt, but only once resultFlag is non-zero, which
 * DetailLoadResponseListener sets after a successful load.
 */
package com.cydenix.ui;

import android.view.View;

/**
 * 删除按钮的单击事件处理类
 */

class SubmitClickListener2 implements View.OnClickListener {

    final OtherReimburseDetail detail;

    SubmitClickListener2(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // 删除当前报销单
        if (detail.resultFlag != 0)
            detail.deleteReceipt();
    }
}
