package com.ralritor.ui.email;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.FileLists;

class SendEmailFileListClickListener implements View.OnClickListener {
    final SendEmail sendEmail;

    SendEmailFileListClickListener(SendEmail sendEmail) {
        this.sendEmail = sendEmail;
    }

    @Override
    public void onClick(View v) {
        // The list opens only when stored paths exist for the current attachment type. With none,
        // the click does nothing.
        int count = AppDataDao.queryFilePathByType(sendEmail.attachmentType).getCount();

        if (count > 0) {
            Intent intent = new Intent(sendEmail, FileLists.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", sendEmail.attachmentType);
            intent.putExtras(bundle);
            sendEmail.startActivityForResult(intent, 14);
        }
    }
}
