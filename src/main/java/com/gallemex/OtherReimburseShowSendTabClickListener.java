package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

/**
 * 零星报销显示处理详情标签页点击监听器
 */
class OtherReimburseShowSendTabClickListener implements View.OnClickListener {
    final OtherReimburseDetail_Jpush owner;

    OtherReimburseShowSendTabClickListener(OtherReimburseDetail_Jpush owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        // This tab always hides the no-data layout. The detail tab shows that layout whenever hasDetail
        // is false.
        owner.noDataLayout.setVisibility(View.GONE);
        // 显示处理详情信息
        owner.dealDetailList.setVisibility(View.VISIBLE);
        owner.connectLayout.setVisibility(View.GONE);
        owner.henjiLine.setVisibility(View.VISIBLE);
        owner.connectLine.setVisibility(View.GONE);
        // 设置tab1标题颜色
        owner.henji.setTextColor(Color.parseColor("#008000"));
        owner.connectInfo.setTextColor(Color.BLACK);

        DataUtils.scrollToBottom(owner.mainScroll);
    }
}
