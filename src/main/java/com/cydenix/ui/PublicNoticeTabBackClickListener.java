package com.cydenix.ui;

import android.view.View;

/**
 * 回到公文: closes the notices with RESULT_OK
 */
class PublicNoticeTabBackClickListener implements View.OnClickListener {


    private final PublicNoticeActivity activity;



    PublicNoticeTabBackClickListener(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes with RESULT_OK (-1). The back button closes with RESULT_CANCELED (0).
        activity.finishWithResult(-1);
    }
}
