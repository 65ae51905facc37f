/*
 * Touching the edit field collapses the extra-options panel and resets addPowerIcon to its default
 * drawable.
 */
package com.cydenix.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ralritor.R;

class EditTouchListener implements View.OnTouchListener {
    final TransmitTask owner;

    EditTouchListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        owner.addPowerIcon.setBackgroundResource(R.drawable.addpower_def);
        owner.otherPowerLayout.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed, so the touched view still handles the touch
        // itself.
        return false;
    }
}
