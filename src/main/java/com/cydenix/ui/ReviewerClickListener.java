/*
 * Opens the Receive_Person picker for choosing the reviewer (点评人), passing type "7". The picker is
 * started for a result under request code 67.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReviewerClickListener implements View.OnClickListener {
    final SendTempReportActivity activity;

    ReviewerClickListener(SendTempReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing picker on the back stack rather than stacking
        // a second copy.
        Intent intent = new Intent(activity, Receive_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "点评人");
        bundle.putString("type", "7");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 67);
    }
}
