package com.cydenix.ui;

import android.view.View;

/**
 * 返回: closes the notices with RESULT_CANCELED
 */
class PublicNoticeTabClickListener implements View.OnClickListener {

    private final PublicNoticeActivity activity;

    PublicNoticeTabClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes with RESULT_CANCELED (0). The 公文 tab closes with RESULT_OK (-1).
        activity.finishWithResult(0);
    }
}
