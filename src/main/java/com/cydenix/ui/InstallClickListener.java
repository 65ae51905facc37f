/*
 * Install button of UpdateActivity. It reads newVersion and updatePath from updateJson and goes on
 * only when installDownloadedApk returns false for that version. A WIFI connection then starts the
 * download at once; any other network type gets a confirm dialog with DownloadYesListener and
 * DownloadNoListener as its buttons.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONException;

class InstallClickListener implements View.OnClickListener {
    final UpdateActivity owner;

    InstallClickListener(UpdateActivity updateactivity) {
        owner = updateactivity;
    }

    public void onClick(View view) {
        try {
            String newVersion = owner.updateJson.getString("newVersion");
            String updatePath = owner.updateJson.getString("updatePath");
            // newVersion must parse as a float: "2.1" gives 2.1f, and a non-numeric value throws
            // NumberFormatException, which is not a JSONException.
            if (!owner.installDownloadedApk(Float.valueOf(Float.parseFloat(newVersion)))) {
                String networkType = DefaultApplication.getNetworkType(DefaultApplication.context);
                if (networkType.equals("WIFI")) {
                    owner.startUpdate(updatePath);
                } else {
                    (new android.app.AlertDialog.Builder(owner)).setIcon(R.drawable.ic_launcher).setTitle("\u63d0\u793a\u4fe1\u606f").setMessage((new StringBuilder("\u60a8\u73b0\u5728\u5904\u4e8e[")).append(networkType).append("]\u7f51\u7edc\u4e0b\uff0c\u662f\u5426\u8981\u4f7f\u7528\u6d41\u91cf\u4e0b\u8f7d\u5347\u7ea7\u6587\u4ef6\uff1f").toString()).setPositiveButton("\u662f", new DownloadYesListener(this, updatePath)).setNegativeButton("\u5426", new DownloadNoListener(this)).create().show();
                }
            }
        } catch (JSONException jsonexception) {
            // A missing key ends the click with only a stack trace; nothing is started.
            jsonexception.printStackTrace();
        }
    }
}
