/*
 * Refresh button of the clock screen. When unusedFlag is false it reloads the screen data through
 * requestInit(). Otherwise it restarts the first-locate phase by resetting firstLocate and
 * locateCount, which LocationReceiver uses to choose the best of ten fixes.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

//"刷新"按钮的点击監听器对象。
class RefreshClickListener6 implements View.OnClickListener {
    final SignOn signOn;

    RefreshClickListener6(SignOn signOn) {
        this.signOn = signOn;
    }

    @Override
    public void onClick(View v) {
        if (!signOn.unusedFlag) {
            signOn.requestInit();
            signOn.showToast("已刷新个人打卡中心数据", Toast.LENGTH_SHORT);
        } else {
            signOn.firstLocate = true;
            signOn.locateCount = 0;
            signOn.locationClient.stop();
            signOn.locationClient.start();
            signOn.showToast("已刷新", Toast.LENGTH_SHORT);
        }
    }
}
