package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

/**
 * 零星报销显示报销明细标签页点击监听器
 */
class OtherReimburseShowDetailTabClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseShowDetailTabClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.noDataLayout.setVisibility(View.GONE);
        // hasDetail is set only when the receipt has a major-control item or attachments. Without
        // either, the no-data layout is shown.
        if (!owner.hasDetail) {
            owner.noDataLayout.setVisibility(View.VISIBLE);
        }
        owner.dealDetailList.setVisibility(View.GONE);
        owner.connectLayout.setVisibility(View.VISIBLE);
        owner.henjiLine.setVisibility(View.GONE);
        owner.connectLine.setVisibility(View.VISIBLE);
        // 设置tab2标题颜色
        owner.henji.setTextColor(Color.BLACK);
        // Mirrors the send tab, with the visibilities and colors swapped.
        owner.connectInfo.setTextColor(Color.parseColor("#008000"));

        DataUtils.scrollToBottom(owner.mainScroll);
    }
}
