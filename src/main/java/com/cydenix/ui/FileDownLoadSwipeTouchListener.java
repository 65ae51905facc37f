/*
 * Records press and release times on FileDownLoadBg and feeds each event to its gesture detector.
 * A release under 100 ms after the press closes the viewer, but only when fileType is 0, loaded is
 * true and the detector did not report the event as handled.
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FileDownLoadSwipeTouchListener implements View.OnTouchListener {
	final FileDownLoadBg owner;
	
	FileDownLoadSwipeTouchListener(final FileDownLoadBg master) {
		this.owner = master;
	}
	
	public boolean onTouch(View view, MotionEvent event) {
		int i = event.getAction();
		// Each down clears ready.
		if (i == MotionEvent.ACTION_DOWN) {
			this.owner.ready = false;
			this.owner.lastDownTime = System.currentTimeMillis();
			Log.d("按下的时间", new StringBuilder().append(this.owner.lastDownTime).toString());
		} else if (i == MotionEvent.ACTION_UP) {
			this.owner.lastUpTime = System.currentTimeMillis();
			Log.d("抬起的时间", new StringBuilder().append(this.owner.lastUpTime).toString());
		}
		this.owner.ready = this.owner.gestureDetector.onTouchEvent(event);
		Log.d("手势移动", new StringBuilder().append(this.owner.ready).toString());

		// During a press, lastUpTime still holds the previous release, so the delta is negative
		// until the finger lifts. For example, down at 1000 and up at 1080 gives 80, which can
		// close the viewer.
		long timeDelta = this.owner.lastUpTime - this.owner.lastDownTime;
		Log.d("时间差1", new StringBuilder().append(timeDelta).toString());
		if ((timeDelta > 0L) && (timeDelta < 100L) && (this.owner.fileType == 0) 
				&& (this.owner.loaded) && (!this.owner.ready)) {
			this.owner.finish();
		}
		return this.owner.gestureDetector.onTouchEvent(event);
	}
}
