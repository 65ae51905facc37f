/*
 * Click handler on the send screen that opens FileListsOfTransmitTask only when there is something
 * to list. That means stored paths of the owner's fileType or entries in documentFiles; otherwise
 * it shows a short toast and stays put.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class AttachmentListClickListener implements android.view.View.OnClickListener {
    final SendTempReportActivity owner;

    AttachmentListClickListener(SendTempReportActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Either source is enough by itself: a stored path count above zero or a non-empty
        // documentFiles passes.
        if (AppDataDao.queryFilePathByType(owner.fileType).getCount() > 0
                || owner.documentFiles.length() > 0) {
            Intent intent = new Intent(owner, FileListsOfTransmitTask.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", owner.fileType);
            bundle.putString("files_arr", owner.documentFiles.toString());
            intent.putExtras(bundle);
            // Request code 14 identifies this result when it returns to the owner's
            // onActivityResult.
            owner.startActivityForResult(intent, 14);
        } else {
            owner.showToast("return", Toast.LENGTH_SHORT);
        }
    }
}
