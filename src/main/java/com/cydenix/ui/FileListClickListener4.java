/*
 * Opens the file list screen for a result under request code 14, passing the current file type and
 * filesArray as JSON text. It does this only when AppDataDao has at least one local path of that
 * type or filesArray has an entry; otherwise it shows a toast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class FileListClickListener4 implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    FileListClickListener4( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	@Override
	public void onClick(View v) {
		if(AppDataDao.queryFilePathByType(activity.fileType).getCount()>0||activity.filesArray.length()>0){
			Intent intent = new Intent(activity, FileListsOfApproveRecomit.class);
			Bundle bundle = new Bundle();
			bundle.putInt("filetype", activity.fileType);
			bundle.putString("files_arr", activity.filesArray.toString());
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 14);
		}else{
			activity.showToast("return", Toast.LENGTH_SHORT);
		}
	}

}
