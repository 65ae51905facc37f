/*
 * Opens StandardFileLists from SendTask with request code 22, using CLEAR_TOP to reuse an instance
 * already in the task rather than stacking a new one.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class StandardListClickListener implements View.OnClickListener {
    final SendTask outer;
    StandardListClickListener(SendTask o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        Intent intent = (new Intent(outer, StandardFileLists.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        outer.startActivityForResult(intent, 22);
    }
}
