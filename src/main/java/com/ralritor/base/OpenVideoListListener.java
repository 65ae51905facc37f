/*
 * Opens VideoFileLists for request code 16, passing fileType as filetype, whenever AppDataDao
 * holds any stored path of that type, even if none is a video; on return, onActivityResult
 * recounts the videos.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.VideoFileLists;

class OpenVideoListListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity; 

	OpenVideoListListener(AttachmentActivity paramAttachmentActivity) 
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		if (AppDataDao.queryFilePathByType(this.attachActivity.fileType).getCount() > 0)
		{
			Intent localIntent = new Intent(this.attachActivity, VideoFileLists.class);
			Bundle localBundle = new Bundle();
			localBundle.putInt("filetype", this.attachActivity.fileType);
			localIntent.putExtras(localBundle);
			this.attachActivity.startActivityForResult(localIntent, 16);
		}
	}
}
