package com.cydenix.ui;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final SendTask task;

    ClearInputListener(SendTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View v) {
        // The row is hidden and both ids are reset together so they stay in step.
        this.task.controlLayout.setVisibility(View.GONE);
        this.task.controlNameText.setText("");
        this.task.controlId = "";
        this.task.controlStepId = "";
    }
}
