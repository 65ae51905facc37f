/*
 * Touch handler that toggles the draft screen between the one-line sender view and the full
 * recipient detail layout. It uses the toggle's own label text as the state.
 */
package com.ralritor.ui.email;

import android.view.MotionEvent;
import android.view.View;

class DetailToggleTouchListener implements View.OnTouchListener {
    final EmailDraftDetail owner;

    DetailToggleTouchListener(EmailDraftDetail owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.owner.openUserView.getText().toString().equals("详情")) {
            this.owner.openUserView.setText("隐藏");
            this.owner.userView.setVisibility(View.GONE);
            this.owner.userDetailLayout.setVisibility(View.VISIBLE);
        } else {
            this.owner.openUserView.setText("详情");
            this.owner.userView.setVisibility(View.VISIBLE);
            this.owner.userDetailLayout.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
