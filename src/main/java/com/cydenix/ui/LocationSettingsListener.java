/*
 * Dialog button in UserClock that dismisses the dialog and opens the system location settings with
 * request code 11, so UserClock receives a result when the user comes back.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class LocationSettingsListener implements View.OnClickListener {
    final UserClock owner;
    private final Dialog dialog;

    LocationSettingsListener(UserClock userclock, Dialog dialog1) {
        owner = userclock;
        dialog = dialog1;
    }

    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        owner.startActivityForResult(intent, 11);
    }
}
