package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class LocateRetryClickListener implements View.OnClickListener {
    final MyBaiduMap baiduMap;

    LocateRetryClickListener(com.cydenix.ui.MyBaiduMap myBaiduMap) {
        this.baiduMap = myBaiduMap;
    }

    @Override
    public void onClick(View v) {
        // address must be non-null, or equals() throws. While it is empty, only a toast is shown
        // and nothing is returned.
        if (!baiduMap.address.equals("")) {
            baiduMap.returnResult(baiduMap.longitude, baiduMap.latitude, baiduMap.address);
        } else {
            baiduMap.showToast("定位出错，请检查您的网络", Toast.LENGTH_SHORT);
        }
    }
}
