/*
 * Refuses to save while busy is set. Both paths are built by plain concatenation onto
 * FileStorage.getRootPath(), so that root must end with a separator. A missing download gives a
 * save-failed toast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.util.FileStorage;

import java.io.File;
import java.io.IOException;

/**
 * Copies a finished download from com.ralritor/filedownload/ into DCIM/Camera/ under the same name.
 */
class FileDownLoadSaveHandler extends Handler {

	final FileDownLoadBg owner;

	FileDownLoadSaveHandler(final FileDownLoadBg master) {
		this.owner = master;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.owner.busy) {
			this.owner.showToast("文件还在下载中，请稍后再试", Toast.LENGTH_SHORT);
			return;
		}
		FileStorage fileStorage = new FileStorage();

		String downloadPath = fileStorage.getRootPath() + "com.ralritor/filedownload/"
				+ this.owner.fileName;
		File downloadedFile = new File(downloadPath);
		if ((downloadedFile != null) && (downloadedFile.exists())) {
			String cameraPath = fileStorage.getRootPath() + "DCIM/Camera/"
					+ this.owner.fileName;
			File cameraFile = new File(cameraPath);
			// A gallery file with the same name is never overwritten; the user sees an
			// already-saved toast instead.
			if (!cameraFile.exists()) {
				cameraFile.getParentFile().mkdirs();
				try {
					// A failure to create the empty target is only logged, and the copy is still
					// attempted.
					cameraFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				FileStorage.copyFile(downloadedFile, cameraFile);
				// The media-scanner broadcast lets the gallery index the new file at once.
				Intent scanIntent = new Intent(
						"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				scanIntent.setData(Uri.fromFile(cameraFile));
				this.owner.sendBroadcast(scanIntent);
				this.owner.showToast("文件已保存到相册", Toast.LENGTH_LONG);
				return;
			}
			this.owner.showToast("文件已经存在相册，无需再保存", Toast.LENGTH_SHORT);
			return;
		}
		this.owner.showToast("文件保存失败，请稍后再试", Toast.LENGTH_SHORT);
	}
}
