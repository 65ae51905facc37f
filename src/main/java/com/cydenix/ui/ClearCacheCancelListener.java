/*
 * Negative-button handler of the clear-cache dialog that only dismisses it, so nothing is deleted
 * and no state changes.
 */
package com.cydenix.ui;

import android.content.DialogInterface;

class ClearCacheCancelListener implements DialogInterface.OnClickListener {
    final SettingClearCacheListener owner;

    ClearCacheCancelListener(SettingClearCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
