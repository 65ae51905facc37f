/*
 * Opens the conditions screen for the current list type, passing loadType as "LoadType" and
 * waiting for its result under request code 1.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenConditionsClickListener implements View.OnClickListener {

    final ImportentControlActivity activity;

    OpenConditionsClickListener(ImportentControlActivity importantControlActivity) {
        this.activity = importantControlActivity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.activity, ImportentConrolConditionsAty.class);
        // CLEAR_TOP closes any activities above an existing conditions screen in the task, rather
        // than stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putInt("LoadType", this.activity.loadType);
        i.putExtras(b);
        this.activity.startActivityForResult(i, 1);

    }
}
