/*
 * Opens FileListsOfTransmitTask with request code 14 when locally stored paths of the owner's
 * fileType exist or fileArray is non-empty. The file type and fileArray, as a JSON string, go in
 * the extras; otherwise only a toast is shown.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class FileClickListener2 implements View.OnClickListener {
    final TransmitTask owner;

    FileClickListener2(TransmitTask transmittask) {
        owner = transmittask;
    }

    public void onClick(View view) {
        // The local query runs first on every click, before fileArray is checked.
        if (AppDataDao.queryFilePathByType(owner.fileType).getCount() > 0 || owner.fileArray.length() > 0) {
            Intent intent = new Intent(owner, FileListsOfTransmitTask.class);
            Bundle bundle = new Bundle();
            bundle.putInt("filetype", owner.fileType);
            bundle.putString("files_arr", owner.fileArray.toString());
            intent.putExtras(bundle);
            // The result returns to TransmitTask under request code 14.
            owner.startActivityForResult(intent, 14);
        } else {
            owner.showToast("return", Toast.LENGTH_SHORT);
        }
    }
}
