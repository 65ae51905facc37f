/*
 * Dialog confirm listener that stores the checkbox state as the string "true" or "false" under
 * gps_state in GPS_Info. Only a checked box also closes the dialog; when the box is unchecked, the
 * value is saved but the dialog stays open.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.qcremote.DefaultApplication;

// 根据复选框记录 GPS 状态，勾选时关闭弹窗。
class GpsStateConfirmListener implements android.view.View.OnClickListener {

    final ClockMap owner;
    private final CheckBox checkBox;
    private final Dialog dialog;

    GpsStateConfirmListener(ClockMap clockInMap, CheckBox checkbox, Dialog alertdialog) {
        owner = clockInMap;
        checkBox = checkbox;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        if (checkBox.isChecked()) {
            dialog.dismiss();
            DefaultApplication.saveString("GPS_Info", "gps_state", "true");
        } else {
            DefaultApplication.saveString("GPS_Info", "gps_state", "false");
        }
    }
}
