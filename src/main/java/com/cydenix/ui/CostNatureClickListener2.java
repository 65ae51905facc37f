/*
 * Opens the cost-type picker with request code 76; the picked value comes back through the edit
 * activity's onActivityResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class CostNatureClickListener2 implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    CostNatureClickListener2(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(View v) {
        // CLEAR_TOP brings back an existing picker instance rather than stacking another.
        Intent intent = new Intent(reimburseModify, CostNature.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        reimburseModify.startActivityForResult(intent, 76);
    }
}
