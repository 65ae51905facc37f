/*
 * Restarts positioning on the map screen. firstLocate is set back to true and retryCount to 0
 * before the client is stopped and started, so the following fixes see fresh state. A short toast
 * confirms the restart.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class MapRefreshClickListener implements View.OnClickListener {
    final MyBaiduMap baiduMap;

    MapRefreshClickListener(MyBaiduMap myBaiduMap) {
        this.baiduMap = myBaiduMap;
    }

    @Override
    public void onClick(View v) {
        baiduMap.firstLocate = true;
        baiduMap.retryCount = 0;
        baiduMap.locationClient.stop();
        baiduMap.locationClient.start();
        baiduMap.showToast("已刷新", Toast.LENGTH_SHORT);
    }
}
