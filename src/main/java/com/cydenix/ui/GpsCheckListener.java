/*
 * Click handler for a checkbox in a UserClock dialog that stores the box's state as the string
 * "true" or "false" under GPS_Info/gps_state.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.qcremote.DefaultApplication;

class GpsCheckListener implements View.OnClickListener {
    final UserClock owner;
    private final CheckBox checkBox;
    private final Dialog dialog;

    GpsCheckListener(UserClock userclock, CheckBox checkbox, Dialog dialog1) {
        owner = userclock;
        checkBox = checkbox;
        dialog = dialog1;
    }

    public void onClick(View view) {
        // Only a checked box dismisses the dialog; an unchecked box saves "false" and leaves the
        // dialog open.
        if (checkBox.isChecked()) {
            dialog.dismiss();
            DefaultApplication.saveString("GPS_Info", "gps_state", "true");
        } else {
            DefaultApplication.saveString("GPS_Info", "gps_state", "false");
        }
    }
}
