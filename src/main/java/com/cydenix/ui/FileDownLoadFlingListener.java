/*
 * Turns a quick fling into photo navigation on FileDownLoadBg. The press must have lasted 1 to 200
 * ms, measured from the down and up times the touch listener records before running the detector.
 * A rightward drag calls switchPhoto(0) and a leftward one calls switchPhoto(1).
 */
package com.cydenix.ui;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

class FileDownLoadFlingListener extends GestureDetector.SimpleOnGestureListener {
	final FileDownLoadBg owner;
	
	FileDownLoadFlingListener(final FileDownLoadBg master){
		this.owner = master;
	}

	public boolean onFling(MotionEvent startEvent,
			MotionEvent endEvent, float velocityX, float velocityY) {
		long timeDelta = this.owner.lastUpTime - this.owner.lastDownTime;
		Log.d("时间差", new StringBuilder().append(timeDelta).toString());
		if ((timeDelta > 0L) && (timeDelta <= 200L)) {
			float deltaX = endEvent.getX() - startEvent.getX();
			float deltaY = endEvent.getY() - startEvent.getY();
			if (deltaX > 0.0F) {
				this.owner.switchPhoto(0);
			}
			if (deltaX < 0.0F) {
				this.owner.switchPhoto(1);
			}
		}
		// Every fling is consumed, including ones that were too long or had no horizontal
		// movement.
		return true;
	}
}
