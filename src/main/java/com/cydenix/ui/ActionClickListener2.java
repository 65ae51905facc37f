/*
 * Forwards a click to SendSuggest's confirmSaveBeforeExit, keeping the activity in a field so the
 * handler can reach it.
 */
package com.cydenix.ui;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final SendSuggest outer;
    ActionClickListener2(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        outer.confirmSaveBeforeExit();
    }
}
