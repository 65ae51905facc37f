/*
 * Opens the video attachment list for a result under request code 16, passing the current file
 * type and videoArray as JSON text. It does this only when AppDataDao has at least one local path
 * of that type or videoArray has an entry; otherwise it shows a toast.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ralritor.net.AppDataDao;

class VideoSelectClickListener implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    VideoSelectClickListener( ApprovedReCommitActivity activity){
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(AppDataDao.queryFilePathByType(activity.fileType).getCount()>0||activity.videoArray.length()>0){
			Intent intent = new Intent(activity, AttachmentVideoListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("filetype", activity.fileType);
			bundle.putString("video_arr", activity.videoArray.toString());
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 16);
		}else{
			activity.showToast("return", Toast.LENGTH_SHORT);
		}
	}

}
