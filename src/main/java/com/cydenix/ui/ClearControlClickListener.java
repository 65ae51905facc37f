/*
 * Clears the control selection on the form. It hides controlLayout, empties its name text and
 * resets marId and lastId to empty strings.
 */
package com.cydenix.ui;

import android.view.View;

class ClearControlClickListener implements View.OnClickListener {
    final MainReimburse activity;

    ClearControlClickListener(MainReimburse mainReimburse) {
        this.activity = mainReimburse;
    }

    @Override
    public void onClick(View view) {
        this.activity.controlLayout.setVisibility(View.GONE);
        this.activity.controlNameText.setText("");
        this.activity.marId = "";
        this.activity.lastId = "";
    }
}
