/*
 * Switches the sender area between summary and detail, using the label's text as the state. While
 * the label reads "详情", a touch shows userDetailLayout and hides userView; any other text switches
 * back.
 */
package com.ralritor.ui.email;

import android.view.MotionEvent;
import android.view.View;

class EmailDetailToggleDetailTouchListener implements View.OnTouchListener {
    final EmailDetail owner;

    EmailDetailToggleDetailTouchListener(EmailDetail t) {
        this.owner = t;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        String status = this.owner.openUserView.getText().toString();

        if (status.equals("详情")) {
            this.owner.openUserView.setText("隐藏");
            this.owner.userView.setVisibility(View.GONE);
            this.owner.userDetailLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.openUserView.setText("详情");
            this.owner.userView.setVisibility(View.VISIBLE);
            this.owner.userDetailLayout.setVisibility(View.GONE);
        }

        // Returning false leaves the event unconsumed, so other handlers still receive it.
        return false;
    }
}
