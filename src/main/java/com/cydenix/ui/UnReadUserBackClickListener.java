package com.cydenix.ui;

import android.view.View;

/**
 * Closes the screen.
 */
class UnReadUserBackClickListener implements View.OnClickListener {
    final UnReadUser owner;

    UnReadUserBackClickListener(UnReadUser unreaduser) {
        owner = unreaduser;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
