/*
 * Removes the chosen control from the TransmitTask: its row is hidden, and its name, mjId and
 * mjStepId are cleared to empty strings.
 */
package com.cydenix.ui;

import android.view.View;

class DeleteControlListener implements View.OnClickListener {
    final TransmitTask owner;

    DeleteControlListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        owner.controlLayout.setVisibility(View.GONE);
        owner.controlNameText.setText("");
        owner.mjId = "";
        owner.mjStepId = "";
    }
}
