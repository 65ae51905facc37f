package com.cydenix.ui;

import android.view.View;

/**
 * Closes the screen.
 */
class BackClickListener implements View.OnClickListener {
    final UnReadUser owner;

    BackClickListener(UnReadUser unreaduser) {
        owner = unreaduser;
    }

    public void onClick(View view) {
        owner.finish();
    }
}
