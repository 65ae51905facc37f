/*
 * Binder handed to bound clients, which controls DownloadAPKService by reading and writing its
 * fields directly.
 */
package com.renvalin;

import android.os.Binder;

public class DownloadBinder extends Binder
{
	final DownloadAPKService service;

	public DownloadBinder( DownloadAPKService service )
	{
		this.service = service;
	}

	public void startDownload()
	{
		// A new thread starts only when none exists or the last one has ended, so repeated calls
		// during a download do nothing.
		if ( this.service.downloadThread == null || !this.service.downloadThread.isAlive() )
		{
			this.service.progress = 0;
			this.service.showDownloadNotification();
			Thread thread = new StartDownloadThread( this );
			thread.start();
		}
	}

	public void setListener( ProgressListener listener )
	{
		this.service.statusCallback = listener;
	}

	public void stopDownload()
	{
		// Setting downloading to true is the stop request, which ApkDownloadRunnable checks after
		// each write.
		this.service.downloading = true;
	}

	public boolean isStopRequested()
	{
		return this.service.downloading;
	}

	public void notifyDownloadComplete()
	{
		this.service.progressHandler.sendEmptyMessage( 2 );
	}
}
