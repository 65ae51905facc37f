/*
 * On tap, calls hideSoftInput for the cancel button, then finishes the screen by passing an empty
 * string to finishWithResult.
 */
package com.cydenix.ui;

import android.view.View;

class ClearFieldClickListener implements View.OnClickListener {
    final AddOtherReimburseItems activity;

    ClearFieldClickListener(AddOtherReimburseItems addOtherReimburseItems) {
        this.activity = addOtherReimburseItems;
    }

    @Override
    public void onClick(View view) {
        this.activity.hideSoftInput(this.activity.cancelButton);
        this.activity.finishWithResult("");
    }
}
