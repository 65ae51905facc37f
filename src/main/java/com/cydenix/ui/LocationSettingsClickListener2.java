/*
 * Dismisses the given dialog and opens the system location-source settings from ClockMap for a
 * result. Request code 11 lets ClockMap recognise the return from settings.
 */
package com.cydenix.ui;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener2 implements View.OnClickListener {
    final ClockMap clockMap;
    private final Dialog dialog;

    LocationSettingsClickListener2(ClockMap clockMap, Dialog dialog) {
        this.clockMap = clockMap;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.clockMap.startActivityForResult(intent, 11);
    }
}
