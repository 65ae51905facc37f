/*
 * Scans the external image store in the background and builds the picture folders for
 * PicSelectActivity. onPreExecute shows a progress dialog and creates folderList. The background
 * pass collects up to 50 of the newest jpg, jpeg, png or gif paths into a "最近" folder. Only if
 * that folder is non-empty does it walk the cursor again, adding one folder per distinct parent
 * directory. onPostExecute dismisses the dialog and then either selects the first folder or
 * disables the buttons.
 */
package com.cydenix.ui;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.widget.Toast;

import com.util.ImageFileFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class ImageFolderLoader extends AsyncTask {
	final PicSelectActivity picSelect;

	ImageFolderLoader(PicSelectActivity activity) {
		this.picSelect = activity;
	}

	protected Void loadImages(Void... p) {

		Set<String> folderSet = new HashSet<String>();
		Uri imageUri = Media.EXTERNAL_CONTENT_URI;
		ContentResolver cr = picSelect.getContentResolver();
		Cursor cursor = cr.query(imageUri, null, null, null,
				Media.DATE_ADDED + " DESC");
		String path;
		String suffix;
		int maxCount = 49; // 达到此数量会停止扫描，防止图片过多导致扫描缓慢

		int count = 0;
		List<String> currentPics = null;
		// moveToNext runs before the limit test, so the count can reach 50. At count 49 one more
		// image is added, and the next test fails.
		while (cursor.moveToNext() && count <= maxCount) {
			path = cursor
					.getString(cursor.getColumnIndex(Media.DATA));

			if (count == 0) {
				currentPics = new ArrayList<String>();
			}

			// A path with no dot gives the whole lowercased path as its suffix, so it is skipped.
			suffix = path.substring(path.lastIndexOf(".") + 1).toLowerCase();
			if (suffix.equals("jpg") || suffix.equals("jpeg")
					|| suffix.equals("png") || suffix.equals("gif")) {
				currentPics.add(path);
				count++;
			}
		}

		if (currentPics != null && currentPics.size() > 0) {

			PicFolder pic = new PicFolder(picSelect, "最近", "", currentPics);
			picSelect.folderList.add(pic);

			// Rewinds to before the first row, so the second pass sees every row, including those
			// past the recent limit.
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				// 获取图片的路径
				path = cursor.getString(cursor.getColumnIndex(Media.DATA));

				// 获取该图片的父路径名
				File parentFile = new File(path).getParentFile();
				if (parentFile == null)
					continue;
				String dirPath = parentFile.getAbsolutePath();
				// folderSet limits each directory to one PicFolder even though many rows share it.
				if (folderSet.contains(dirPath)) {
					continue;
				} else {
					folderSet.add(dirPath);
				}

				String dirName = dirPath.substring(dirPath.lastIndexOf("/") + 1);
				// A folder's pictures come from listing the directory with ImageFileFilter, not
				// from the cursor, so they can differ from the indexed rows.
				String[] names = parentFile.list(new ImageFileFilter());
				if (names == null)
					continue;
				List<String> pictures = Arrays.asList(names);
				List<String> filepathes = new ArrayList<String>();
				for (int i = 0; i < pictures.size(); i++) {
					String filename = pictures.get(i);
					filepathes.add(dirPath + "/" + filename);
				}

				PicFolder folder = new PicFolder(picSelect, dirName, dirPath,
						filepathes);
				picSelect.folderList.add(folder);
			}
		}
		cursor.close();
		return null;
	}

	protected void showLoadResult(Void p) {
		super.onPostExecute(p);
		if (picSelect.progressDialog != null) {
			picSelect.progressDialog.dismiss();
		}
		// When any folder exists, index 0 is the recent folder, because directory folders are
		// added only after it.
		if (picSelect.folderList.size() > 0) {
			picSelect.selectedFolder = picSelect.folderList.get(0);
			picSelect.refreshGrid();
			picSelect.showFolderPopup();
		} else {
			picSelect.selectFolderButton.setEnabled(false);
			picSelect.sendButton.setEnabled(false);
			picSelect.showToast("当前手机没有图片", Toast.LENGTH_SHORT);
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		// execute() hands over an empty Object[], which is no Void[]; the scan takes no input
		return this.loadImages();
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showLoadResult((Void) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		picSelect.progressDialog = ProgressDialog.show(picSelect, null, "正在加载...");
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			picSelect.showToast("暂无外部存储", Toast.LENGTH_SHORT);
			return;
		}
		picSelect.folderList = new ArrayList<PicFolder>();
	}
}
