/*
 * Caches the title, time, contents and delete text views and the modify button of one draft row,
 * along with its adapter.
 */
package com.adapter;

import android.widget.Button;
import android.widget.TextView;

/** 缓存Item中的View */
final class DraftHolder {
	final DraftAdapter adapter;
	
	TextView titleText;
	TextView timeText;
	TextView contentsText;
	TextView deleteText;
	Button modifyButton;

	DraftHolder(DraftAdapter _adapter){
		adapter = _adapter;
	}
}
