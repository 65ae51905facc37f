/*
 * Validates AddNewEmail's form on submit and chooses which request to send. Account and password
 * are trimmed and stored on the owner before any check, then checked in that order, so only the
 * first empty field is reported. With autoDetect on, these two fields suffice and verifyAccount
 * runs. Otherwise all four server name and port fields must be non-empty before authorizeAccount
 * is called.
 */
package com.ralritor.ui.email;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    final AddNewEmail owner;

    SubmitClickListener(AddNewEmail paramAddNewEmail) {
        owner = paramAddNewEmail;
    }

    @Override
    public void onClick(View paramView) {
        owner.account = this.owner.accountEdit.getText().toString()
                .trim();
        owner.password = this.owner.passwordEdit
                .getText().toString().trim();
        if (owner.account.equals("")) {
            owner.showToast("请填写邮箱账号", Toast.LENGTH_SHORT);
            return;
        }
        if (owner.password.equals("")) {
            owner.showToast("请填写邮箱密码", Toast.LENGTH_SHORT);
            return;
        }
        if (owner.autoDetect) {
            owner.verifyAccount();
            return;
        }

        // Ports stay strings here; nothing checks that they are numeric.
        String ins = owner.rcvServerNameEdit.getText().toString().trim();
        String inp = owner.rcvServerPortEdit.getText().toString().trim();
        String outs = owner.sendServerNameEdit.getText().toString().trim();
        String outp = owner.sendServerPortEdit.getText().toString().trim();
        if (ins.equals("") || inp.equals("") || outs.equals("") || outp.equals("")) {
            owner.showToast("服务器信息不能为空", Toast.LENGTH_SHORT);
            return;
        }

        // The soft keyboard is hidden only on the manual path, just before the authorization
        // request.
        owner.hideSoftInput(owner.registBtn);
        owner.authorizeAccount(ins, inp,
                outs, outp);
    }
}
