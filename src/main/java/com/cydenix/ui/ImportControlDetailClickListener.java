/*
 * Opens ImptControlDetail for the detail screen's control, passing majorControlId as mcId. It uses
 * startActivity, so no result comes back.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ImportControlDetailClickListener implements View.OnClickListener {
    final MainReimburseDetail activity;

    ImportControlDetailClickListener(MainReimburseDetail mainReimburseDetail) {
        this.activity = mainReimburseDetail;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        // ReimburseDetailResponseListener sets this value only when the control name is non-empty.
        bundle.putString("mcId", this.activity.majorControlId);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
