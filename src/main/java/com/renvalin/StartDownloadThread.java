/*
 * Thread started by DownloadBinder.startDownload that runs the service's restartDownload off the
 * caller's thread.
 */
package com.renvalin;

class StartDownloadThread extends Thread
{
	final DownloadBinder binder;

	StartDownloadThread( DownloadBinder binder )
	{
		this.binder = binder;
	}

	@Override
	public void run()
	{
		this.binder.service.restartDownload();
	}
}
