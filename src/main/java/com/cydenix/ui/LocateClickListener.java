/*
 * Hands the map's initialPosition to returnResult as the address, with empty longitude and
 * latitude strings.
 */
package com.cydenix.ui;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final MyBaiduMap baiduMap;

    LocateClickListener(MyBaiduMap myBaiduMap) {
        this.baiduMap = myBaiduMap;
    }

    @Override
    public void onClick(View v) {
        baiduMap.returnResult("", "", baiduMap.initialPosition);
    }
}
