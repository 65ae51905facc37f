/*
 * Progress listener for the update screen. The string "finish" closes the activity. Any other
 * value must be an Integer, which sets the progress bar and goes to ProgressHandler as the message
 * code.
 */
package com.renvalin;

class ProgressReceiver implements ProgressListener
{
	final UpdateAPKCallBackActivity activity;

	ProgressReceiver( UpdateAPKCallBackActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged( Object value )
	{
		String finishMarker = "finish";
		if ( finishMarker.equals( value ) )
		{
			this.activity.finish();
		}else{
			int progress = (Integer) value;
			this.activity.progressBar.setProgress( progress );
			this.activity.progressHandler.sendEmptyMessage(progress);
		}
	}
}
