/*
 * Click handler that first hides the soft keyboard for its EditText, then selects the fixed row
 * position in the given RowSelectListener.
 */
package com.galvotec;

import android.view.View;
import android.widget.EditText;

import com.cydenix.ui.RowSelectListener;

class ValidatedPanelClickListener implements View.OnClickListener {

	final private EditText input;
	private final RowSelectListener panel;
	private final int position;
	final FormBuilder2 owner;

	ValidatedPanelClickListener(FormBuilder2 owner, EditText tv, RowSelectListener panel, int position) {
		super();
		this.owner = owner;
		this.input = tv;
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.hideKeyboard(this.input);
		this.panel.selectRow(this.position);
	}
}
