/*
 * Handles a tap on an account's delete control: an account whose type is "inner" is refused with a
 * short toast, and any other type gets a confirm dialog whose buttons go to
 * ConfirmDialogPositiveListener and DialogNoopClickListener.
 */
package com.ralritor.ui.email;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class AccountDeleteClickListener implements View.OnClickListener {
    final AccountEmailData owner;

    AccountDeleteClickListener(AccountEmailData t) {
        this.owner = t;
    }

    @Override
    public void onClick(View v) {
        // type must not be null, and only the exact lowercase "inner" blocks the dialog.
        if (owner.type.equals("inner")) {
            owner.showToast("内部邮箱不能删除", Toast.LENGTH_SHORT);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setMessage("您确定要删除此邮箱吗?");
            builder.setTitle("提示信息");
            builder.setPositiveButton("删除", new ConfirmDialogPositiveListener(this));
            builder.setNegativeButton("取消", new DialogNoopClickListener(this));
            builder.create().show();
        }
    }
}
