/*
 * Touch interceptor for BasePopupWindow: a touch outside the popup dismisses it, and every other
 * touch goes on to normal handling.
 */
package com.ralritor.flows;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final BasePopupWindow popup;

    TouchDismissListener(BasePopupWindow popupWindow) {
        popup = popupWindow;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popup.dismiss();
            // Consuming the outside touch keeps it from being handled again after dismissal.
            return true;
        }

        return false;
    }
}
