package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

import com.ralritor.R;
import com.qcremote.DefaultApplication;

import org.json.JSONException;

/**
 * updateType 0 asks for confirmation before cancelling. Any other type records the offered version
 * under "IgnoeUpdate_verson" and closes.
 */
class UpdateActivityUpdateClickListener implements View.OnClickListener {
    final UpdateActivity owner;

    UpdateActivityUpdateClickListener(UpdateActivity updateactivity) {
        owner = updateactivity;
    }

    public void onClick(View view) {
        if (owner.updateType == 0) {
            (new android.app.AlertDialog.Builder(owner)).setIcon(R.drawable.ic_launcher).setTitle("\u63d0\u793a\u4fe1\u606f").setMessage("\u9700\u8981\u5347\u7ea7\u624d\u80fd\u4f7f\u7528\uff0c\u60a8\u662f\u5426\u8981\u53d6\u6d88\u5347\u7ea7\uff1f").setPositiveButton("\u662f", new ForceCancelYesListener(this)).setNegativeButton("\u5426", new ForceCancelNoListener(this)).create().show();
        } else {
            try {
				// The key spelling must stay as is so that stored values are still found.
				DefaultApplication.saveString("User_Info",
				        "IgnoeUpdate_verson", owner.updateJson.getString("newVersion"));
				owner.closeWithResult(1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
        }
    }
}
