/*
 * Click handler that ends Approver_Activity through finishWithChoice with an empty string, where
 * SubmitClickListener4 passes "OK".
 */
package com.cydenix.ui;

import android.view.View;

class ClearSearchClickListener3 implements View.OnClickListener {
    final Approver_Activity owner;

    ClearSearchClickListener3(Approver_Activity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        this.owner.finishWithChoice("");
    }
}
