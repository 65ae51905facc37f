/*
 * Click handler that clears the selected work type by emptying the SendTask's workTypeId and
 * hiding the row that shows it.
 */
package com.cydenix.ui;

import android.view.View;

class ClearSelectionListener2 implements View.OnClickListener {
    final SendTask task;

    ClearSelectionListener2(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        this.task.workTypeId = "";
        this.task.workTypeLayout.setVisibility(View.GONE);
    }
}
