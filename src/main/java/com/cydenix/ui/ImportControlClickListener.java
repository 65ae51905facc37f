/*
 * Opens ChooseImportControl on tap for a result under request code 78. FLAG_ACTIVITY_CLEAR_TOP
 * closes any activities above an existing instance in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ImportControlClickListener implements View.OnClickListener {
    final MainReimburse activity;

    ImportControlClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, ChooseImportControl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivityForResult(intent, 78);
    }
}
