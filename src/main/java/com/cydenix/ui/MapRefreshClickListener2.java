/*
 * Refresh button for the map. The needsLocate flag and the locateAttempts counter are reset before
 * the location client is stopped and started, so both are fresh when the client runs again.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

// 重置定位次数并重启定位客户端以刷新定位。
class MapRefreshClickListener2 implements android.view.View.OnClickListener {

    final ClockMap owner;

    MapRefreshClickListener2(ClockMap clockInMap) {
        owner = clockInMap;
    }

    @Override
    public void onClick(View view) {
        owner.needsLocate = true;
        owner.locateAttempts = 0;
        owner.locationClient.stop();
        owner.locationClient.start();
        owner.showToast("已刷新", Toast.LENGTH_SHORT);
    }
}
