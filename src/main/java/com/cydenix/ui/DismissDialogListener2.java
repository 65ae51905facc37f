/*
 * Click listener that dismisses the AlertDialog passed to its constructor. Because the dialog is
 * fixed at construction, each dialog needs its own listener instance.
 */
package com.cydenix.ui;

import android.app.AlertDialog;
import android.view.View;

// 点击按钮后关闭传入的弹窗。
class DismissDialogListener2 implements android.view.View.OnClickListener {

    final AddMainReimburseItemsModify owner;
    private final AlertDialog dialog;

    DismissDialogListener2(AddMainReimburseItemsModify addmainworkreportitemsmodify, AlertDialog alertdialog) {
        owner = addmainworkreportitemsmodify;
        dialog = alertdialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
