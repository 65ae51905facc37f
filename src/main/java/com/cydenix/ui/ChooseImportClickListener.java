/*
 * Opens the import chooser with request code 78; its answer arrives in the edit activity's
 * onActivityResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ChooseImportClickListener implements View.OnClickListener {
    final MainReimburseModify reimburseModify;

    ChooseImportClickListener(MainReimburseModify mainReimburseModify) {
        this.reimburseModify = mainReimburseModify;
    }

    @Override
    public void onClick(View v) {
        // CLEAR_TOP reuses an existing chooser instance in the task by removing the activities
        // above it.
        Intent intent = new Intent(reimburseModify, ChooseImportControl.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        reimburseModify.startActivityForResult(intent, 78);
    }
}
