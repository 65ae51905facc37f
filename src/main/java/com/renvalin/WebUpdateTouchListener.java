/*
 * Abandons the in-app download and sends the user to a web update page. It reads webUpdatePath
 * from the update_Info store, stops the download and posts what=2 through the binder. It then
 * opens the address with an ACTION_VIEW intent, skips the transition animation and closes the
 * activity.
 */
package com.renvalin;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.qcremote.DefaultApplication;

class WebUpdateTouchListener implements View.OnTouchListener
{
	final UpdateAPKCallBackActivity activity;

	WebUpdateTouchListener( UpdateAPKCallBackActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch( View view, MotionEvent event )
	{
		String webUpdatePath = DefaultApplication
				.readString( "update_Info",
						"webUpdatePath" );
		this.activity.downloadBinder.stopDownload();
		this.activity.downloadBinder.notifyDownloadComplete();
		Uri uri = Uri.parse( webUpdatePath );
		Intent intent = new Intent(
				"android.intent.action.VIEW", uri );
		this.activity.startActivity( intent );
		this.activity.overridePendingTransition( 0, 0 );
		this.activity.finish();
		// onTouch runs for each touch event, such as down and up, and returning false leaves the
		// event unconsumed.
		return false;
	}
}
