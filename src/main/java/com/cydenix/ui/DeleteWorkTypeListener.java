/*
 * Clears the selected work type: workTypeId becomes empty and its row is hidden.
 */
package com.cydenix.ui;

import android.view.View;

class DeleteWorkTypeListener implements View.OnClickListener {
    final TransmitTask owner;

    DeleteWorkTypeListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        owner.workTypeId = "";
        owner.workTypeLayout.setVisibility(View.GONE);
    }
}
