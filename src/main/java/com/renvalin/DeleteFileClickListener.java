/*
 * Deletes the file at the activity's savePath joined to fileName, if present, then closes
 * NotificationUpdateActivity. The two strings are joined directly, so savePath must end with a
 * separator.
 */
package com.renvalin;

import android.view.View;

import java.io.File;

class DeleteFileClickListener implements View.OnClickListener
{
	final NotificationUpdateActivity activity;

	DeleteFileClickListener( NotificationUpdateActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View view )
	{
		File file = new File( this.activity.savePath
				+ this.activity.fileName );
		if ( file.exists() )
		{
			file.delete();
		}
		this.activity.finish();
	}
}
