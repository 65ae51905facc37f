/*
 * Closes the send-task dialog and starts SendTaskTo_HLevel with request code 66, so SendTask gets
 * its result back in its activity result.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class HLevelClickListener implements View.OnClickListener {
    final SendTaskClickListener outer;
    HLevelClickListener(SendTaskClickListener o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        outer.outer.dialog.dismiss();
        Intent intent = new Intent(outer.outer, SendTaskTo_HLevel.class);
        outer.outer.startActivityForResult(intent, 66);
    }
}
