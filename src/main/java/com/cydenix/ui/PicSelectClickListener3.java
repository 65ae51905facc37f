/*
 * Closes the given dialog, then opens PicSelectActivity for a result, which returns to
 * AddMainReimburseItems under request code 112.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * 打开图片选择界面。
 */
class PicSelectClickListener3 implements View.OnClickListener {

    private final AddMainReimburseItems items;
    private final AlertDialog dialog;

    PicSelectClickListener3(AddMainReimburseItems items, AlertDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent pic = new Intent(items, PicSelectActivity.class);
        items.startActivityForResult(pic, 112);
    }
}
