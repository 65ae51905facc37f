/*
 * Send listener for the map screen: it checks the owner's longitude, latitude and position
 * strings, and only when all three are usable does it set sendState to "sendOK" and finish.
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

import com.qcremote.DefaultApplication;

// 定位信息有效时以 "sendOK" 状态结束，否则提示定位出错。
class MapLocateSendClickListener implements View.OnClickListener {

    final ClockMap owner;

    MapLocateSendClickListener(ClockMap clockInMap) {
        owner = clockInMap;
    }

    @Override
    public void onClick(View view) {
        // The location check runs only when checkNetwork returns false; when it returns true, the
        // click does nothing.
        if (!DefaultApplication.checkNetwork()) {
            // Null, empty and "0" coordinates all count as a failed fix; for example, a longitude
            // of "0" with any latitude shows the error toast.
            if (owner.localLongitude == null || owner.localLatitude == null
                    || owner.localPosition == null || owner.localLongitude.equals("0")
                    || owner.localLatitude.equals("0") || owner.localLongitude.equals("")
                    || owner.localLatitude.equals("")
                    || owner.localPosition.equals("")) {
                owner.showToast("定位出错，请稍后再试!", Toast.LENGTH_SHORT);
            } else {
                owner.sendState = "sendOK";
                owner.finishWithResult();
            }
        }
    }
}
