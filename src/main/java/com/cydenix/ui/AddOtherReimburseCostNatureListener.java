/*
 * Opens the CostNature screen when the bound view is clicked and waits for its result, which
 * reaches the owning activity's onActivityResult under request code 76.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * AddOtherReimburseItemsModify - 费用性质选择监听器
 */
class AddOtherReimburseCostNatureListener implements View.OnClickListener {
    final AddOtherReimburseItemsModify activity;

    AddOtherReimburseCostNatureListener(AddOtherReimburseItemsModify activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent inIntent = new Intent(activity, CostNature.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(inIntent, 76);
    }
}
