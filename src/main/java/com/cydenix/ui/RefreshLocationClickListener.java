/*
 * Starts a fresh round of location fixes. It resets firstLocate and locateCount so
 * UserLocationListener again keeps the most accurate of up to ten readings, restarts the client
 * and toasts.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class RefreshLocationClickListener implements View.OnClickListener {
    RefreshLocationClickListener(UserClock userclock) {
        clock = userclock;
    }

    @Override
    public void onClick(View view) {
        clock.firstLocate = true;
        clock.locateCount = 0;
        clock.locationClient.stop();
        clock.locationClient.start();
        clock.showToast("已刷新", Toast.LENGTH_SHORT);
    }

    final UserClock clock;
}
