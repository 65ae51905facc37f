/*
 * Cancel listener for the map screen: sendState is set to "no" first, and only then is
 * finishWithResult called.
 */
package com.cydenix.ui;

import android.view.View;

// 以 "no" 状态结束页面。
class MapLocateCancelClickListener implements android.view.View.OnClickListener {

    final ClockMap owner;

    MapLocateCancelClickListener(ClockMap clockInMap) {
        owner = clockInMap;
    }

    @Override
    public void onClick(View view) {
        owner.sendState = "no";
        owner.finishWithResult();
    }
}
