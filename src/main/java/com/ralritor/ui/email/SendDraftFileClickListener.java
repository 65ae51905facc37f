package com.ralritor.ui.email;

import android.content.Intent;
import android.view.View;

/**
 * 选择文件: picks any openable file through the system chooser; the path comes back to
 * SendDraftEmail as request 99 and is stored as an attachment.
 */
class SendDraftFileClickListener implements View.OnClickListener {
    final SendDraftEmail sendEmail;

    SendDraftFileClickListener(SendDraftEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        sendEmail.startActivityForResult(Intent.createChooser(intent, "请选择文件"), 99);
    }
}
