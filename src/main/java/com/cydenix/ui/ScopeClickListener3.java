/*
 * Opens Choose_Zhihui for choosing the notify scope (知会范围), passing type "8". The screen is
 * started for a result under request code 12.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScopeClickListener3 implements View.OnClickListener {
    final SendTempReportActivity activity;
    ScopeClickListener3(SendTempReportActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both the scope row and the inherited notifyLayout row use this listener, so either row
        // opens the same picker.
        Intent intent = new Intent(activity, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "知会范围");
        bundle.putString("type", "8");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 12);
    }
}
