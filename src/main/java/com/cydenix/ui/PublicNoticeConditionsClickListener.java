/*
 * Opens the notice condition screen for a result, with FLAG_ACTIVITY_CLEAR_TOP set and an empty
 * extras bundle.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 打开公告筛选条件页面
 */
class PublicNoticeConditionsClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;
    PublicNoticeConditionsClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PublicNoticeConditionsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        // The reply reaches the activity's onActivityResult with request code 2, which the
        // activity's handler must match.
        activity.startActivityForResult(intent, 2);
    }
}
