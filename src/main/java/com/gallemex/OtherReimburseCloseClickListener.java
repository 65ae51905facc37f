/*
 * A click reloads the receipt detail and hides the no-data frame, unless noDataState is 1.
 */
package com.gallemex;

import android.view.View;

/**
 * 零星报销关闭按钮点击监听器
 */
class OtherReimburseCloseClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseCloseClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View view) {
        // The detail response listener sets noDataState to 1 when the data array is empty, so a
        // receipt with no rows is not requested again from here.
        if (owner.noDataState != 1) { // 刷新页面
            owner.loadReceiptDetail();
            owner.noDataFrame.setVisibility(View.GONE);
        }
    }
}
