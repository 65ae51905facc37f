package com.galvotec;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Watches the end of a date range row: an end before the row's start (its input has the end's id
 * less 1000) is refused and cleared.
 */
class DateRangeEndWatcher implements TextWatcher {
	private final Context context;
	private final EditText endInput;

	DateRangeEndWatcher(FormBuilder builder, EditText endInput) {
		this(builder.context, endInput);
	}

	DateRangeEndWatcher(Context context, EditText endInput) {
		this.context = context;
		this.endInput = endInput;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both ends are written by the pickers in the row's one format, so their texts compare
		// in date order; an end shorter than the start is its day, before the picker adds its time.
		View startView = endInput.getRootView().findViewById(endInput.getId() - 1000);
		if (!(startView instanceof EditText) || s.length() == 0) {
			return;
		}
		String from = ((EditText) startView).getText().toString();
		if (!from.equals("") && s.length() >= from.length() && s.toString().compareTo(from) < 0) {
			Toast.makeText(context, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
			s.clear();
		}
	}
}
