/*
 * Cancel button for the update screen: it flags the download to stop, posts what=2 to the
 * service's progressHandler, then closes the activity.
 */
package com.renvalin;

import android.view.View;

class CancelClickListener implements View.OnClickListener
{
	final UpdateAPKCallBackActivity activity;

	CancelClickListener( UpdateAPKCallBackActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onClick( View view )
	{
		this.activity.downloadBinder.stopDownload();
		this.activity.downloadBinder.notifyDownloadComplete();
		this.activity.finish();
	}
}
