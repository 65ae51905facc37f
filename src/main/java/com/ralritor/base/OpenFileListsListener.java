/*
 * Opens FileLists for request code 14 with fileType as the filetype extra, but only when
 * AppDataDao holds at least one path of that type. The check counts every stored path, including
 * images, audio and video, not just the documents shown in the file count.
 */
package com.ralritor.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralritor.net.AppDataDao;
import com.cydenix.ui.FileLists;

class OpenFileListsListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity; 

	OpenFileListsListener(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		if (AppDataDao.queryFilePathByType(attachActivity.fileType).getCount() > 0)
		{
			Intent localIntent = new Intent(this.attachActivity, FileLists.class);
			Bundle localBundle = new Bundle();
			localBundle.putInt("filetype", this.attachActivity.fileType);
			localIntent.putExtras(localBundle);
			this.attachActivity.startActivityForResult(localIntent, 14);
		}
	}
}
