/*
 * Starts the Receive_Person picker from the report page for a result under request code 67, with a
 * fixed "title" and a "type" of "7" in the extras. FLAG_ACTIVITY_CLEAR_TOP closes any screens
 * above an existing Receive_Person instance in the task.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenReceivePersonClickListener implements View.OnClickListener {
    final SendReport report;

    OpenReceivePersonClickListener(SendReport report) {
        this.report = report;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.report, Receive_Person.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "点评人");
        bundle.putString("type", "7");
        intent.putExtras(bundle);
        this.report.startActivityForResult(intent, 67);
    }
}
