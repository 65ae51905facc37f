package com.galvotec;

import android.widget.EditText;

/** The end of a date range row of FormBuilder2's forms, watched as FormBuilder's are. */
class BackClickListener extends DateRangeEndWatcher {

	BackClickListener(FormBuilder2 owner, EditText endInput) {
		super(owner.context, endInput);
	}
}
