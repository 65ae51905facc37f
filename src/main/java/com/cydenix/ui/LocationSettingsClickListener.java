/*
 * Closes the prompt dialog and opens the system location settings with request code 11, so the map
 * screen's onActivityResult runs when the user comes back.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    final MyBaiduMap baiduMap;
    private final Dialog dialog;

    LocationSettingsClickListener(MyBaiduMap myBaiduMap, Dialog dialog) {
        this.baiduMap = myBaiduMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 打开系统位置设置
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        baiduMap.startActivityForResult(intent, 11);
    }
}
