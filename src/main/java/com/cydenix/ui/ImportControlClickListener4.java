/*
 * Opens ChooseImportControl from the send screen with no extras; the choice returns under request
 * code 78, the same code SendTempImportControlListener uses.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

/**
 * 导入按钮 OnClickListener
 */
class ImportControlClickListener4 implements View.OnClickListener {
    final SendTempReportActivity owner;

    ImportControlClickListener4(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, ChooseImportControl.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        owner.startActivityForResult(intent, 78);
    }
}
