/*
 * Ends the detail screen on tap by delegating entirely to finishWithResult on the owning activity.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshClickListener10
implements View.OnClickListener {
    final TaskDetailMain main;

    RefreshClickListener10(TaskDetailMain m) {
        this.main = m;
    }

    public void onClick(View v) {
        this.main.finishWithResult();
    }
}
