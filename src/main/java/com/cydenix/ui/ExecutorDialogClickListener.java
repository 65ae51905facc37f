/*
 * Keeps the executor, standard and watcher JSON, the info and the title captured when the send
 * dialog was built. On a click it dismisses that dialog and calls submitTask with them, plus "0"
 * and an empty string.
 */
package com.cydenix.ui;

import android.view.View;

class ExecutorDialogClickListener implements View.OnClickListener {
    final SendTaskClickListener outer;
    ExecutorDialogClickListener(SendTaskClickListener o, String s, String s1, String s2, String s3, String s4) { this.outer = o; executorJson = s; standJson = s1; watcherJson = s2; info = s3; title = s4; }

    @Override
    public void onClick(View view) {
        outer.outer.dialog.dismiss();
        outer.outer.submitTask(executorJson, standJson, watcherJson, info, title, "0", "");
    }
    private final String executorJson;
    private final String standJson;
    private final String watcherJson;
    private final String info;
    private final String title;
}
