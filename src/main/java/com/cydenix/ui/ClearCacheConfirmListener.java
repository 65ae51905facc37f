/*
 * Positive-button handler of the clear-cache dialog that empties the com.ralritor storage path,
 * confirms with a toast and rewrites the Setting screen's cache-size label.
 */
package com.cydenix.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import com.cache.CacheUtils;
import com.qcremote.DefaultApplication;

/**
 * 清除缓存确认 OnClickListener
 */
class ClearCacheConfirmListener implements android.content.DialogInterface.OnClickListener {
    final SettingClearCacheListener owner;

    ClearCacheConfirmListener(SettingClearCacheListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        CacheUtils.clearCache(DefaultApplication.getStoragePath("com.ralritor"), false);
        owner.owner.showToast("清除成功", Toast.LENGTH_SHORT);
        // The size is measured after the clear, so the label shows what remains; owner.owner is
        // the Setting activity reached through the dialog's listener.
        owner.owner.clearDataText.setText("清除本地缓存(" 
            + CacheUtils.getCacheSize(DefaultApplication.getStoragePath("com.ralritor")) + ")");
    }
}
