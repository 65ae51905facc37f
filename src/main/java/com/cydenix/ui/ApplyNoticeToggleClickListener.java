package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The button's label doubles as the toggle state, and each branch swaps it to the other label.
 */
class ApplyNoticeToggleClickListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticeToggleClickListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String value = owner.detailButton.getText().toString();
        if (value.equals("\u516c\u544a")) {
            owner.detailButton.setText("\u516c\u6587");
            Bundle B = new Bundle();
            // The detail tab opens with openType 1 and empty dates.
            B.putInt("openType", 1);
            B.putString("beginDate", "");
            B.putString("endDate", "");
            Intent I = new Intent(owner, AllReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            I.putExtras(B);
            owner.switchTab("AllReimburse", I);
        } else {
            owner.detailButton.setText("\u516c\u544a");
            // The other label switches to the chart tab.
            Intent I = new Intent(owner, ChartReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("ChartReimburse", I);
        }

    }
}
