/*
 * Opens Detail_Choose_runstand from Run_Standard for a result with no extras; the reply reaches
 * Run_Standard's activity result callback under request code 11.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class StandardChooseClickListener implements View.OnClickListener {

    final Run_Standard activity;

    StandardChooseClickListener(
            Run_Standard tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Detail_Choose_runstand.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 11);
    }

}
