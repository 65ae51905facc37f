/*
 * Opens the Choose_Zhihui chooser for a result. The bundle passes it a title and the type value
 * "6".
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenScopeChooserListener implements View.OnClickListener {
    final SendTask task;

    OpenScopeChooserListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.task, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "知会范围");
        bundle.putString("type", "6");
        intent.putExtras(bundle);
        // The result comes back to SendTask's onActivityResult under request code 12.
        this.task.startActivityForResult(intent, 12);
    }
}
