/*
 * Flips the ApplyNotice detail tab between two views, using the button's own label as the state.
 * When the label matches the first fixed string, the label is replaced and AllReimburse opens with
 * openType 1 and empty begin and end dates. Any other label is reset to the first string and
 * ChartReimburse is shown.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ApplyNoticeToggleClickListener implements View.OnClickListener {
    final ApplyNotice owner;

    ApplyNoticeToggleClickListener(ApplyNotice owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String value = owner.detailButton.getText().toString();
        // Because the label itself is the state, this string must stay identical to the one the
        // other ApplyNotice listeners write into detailButton, or the toggle picks the wrong
        // branch.
        if (value.equals("\u516c\u544a")) {
            owner.detailButton.setText("\u516c\u6587");
            Bundle extras = new Bundle();
            extras.putInt("openType", 1);
            extras.putString("beginDate", "");
            extras.putString("endDate", "");
            Intent tabIntent = new Intent(owner, AllReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            tabIntent.putExtras(extras);
            owner.switchTab("AllReimburse", tabIntent);
        } else {
            owner.detailButton.setText("\u516c\u544a");
            Intent tabIntent = new Intent(owner, ChartReimburse.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            owner.switchTab("ChartReimburse", tabIntent);
        }

    }
}
