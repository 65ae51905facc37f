/*
 * Button in the location prompt that records the "don't remind" checkbox as gps_state under
 * GPS_Info. A checked box stores "true" and closes the dialog. An unchecked box stores "false" and
 * leaves the dialog open.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.qcremote.DefaultApplication;

class GpsCheckClickListener implements View.OnClickListener {
    final MyBaiduMap baiduMap;
    private final CheckBox checkBox;
    private final Dialog gpsDialog;

    GpsCheckClickListener(MyBaiduMap myBaiduMap, CheckBox checkBox, Dialog dialog) {
        this.baiduMap = myBaiduMap;
        this.checkBox = checkBox;
        this.gpsDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            // 记录功能点不再提示
            gpsDialog.dismiss();
            DefaultApplication.saveString("GPS_Info", "gps_state", "true");
        } else {
            DefaultApplication.saveString("GPS_Info", "gps_state", "false");
        }
    }
}
