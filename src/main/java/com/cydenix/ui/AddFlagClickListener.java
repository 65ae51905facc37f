/*
 * Opens Detail_Choose_runperson from Receive_Person for a result with request code 11.
 * FLAG_ACTIVITY_CLEAR_TOP closes anything above an instance of that screen already running in the
 * task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class AddFlagClickListener implements View.OnClickListener {
    final Receive_Person personActivity;

    AddFlagClickListener(Receive_Person personActivity) {
        this.personActivity = personActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(personActivity, Detail_Choose_runperson.class).addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        personActivity.startActivityForResult(intent, 11);
    }
}
