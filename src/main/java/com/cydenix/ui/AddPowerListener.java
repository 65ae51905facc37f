/*
 * Toggles the TransmitTask's extra-options panel (otherPowerLayout) on each click and swaps the
 * addPowerIcon background between its focused and default drawables to match the panel's state.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.R;

class AddPowerListener implements View.OnClickListener {
    final TransmitTask owner;

    AddPowerListener(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        // The keyboard is hidden on both branches, whether the panel opens or closes.
        owner.hideSoftInput(owner.inputView);
        // A hidden panel is opened; any other state is closed.
        if (owner.otherPowerLayout.getVisibility() == View.GONE) {
            owner.addPowerIcon.setBackgroundResource(R.drawable.addpower_foc);
            owner.otherPowerLayout.setVisibility(View.VISIBLE);
        } else {
            owner.addPowerIcon.setBackgroundResource(R.drawable.addpower_def);
            owner.otherPowerLayout.setVisibility(View.GONE);
        }
    }
}
