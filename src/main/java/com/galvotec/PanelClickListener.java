/*
 * Click listener that selects a fixed row in a RowSelectListener. The position is captured at
 * construction, so later changes to row order are not reflected.
 */
package com.galvotec;

import android.view.View;

import com.cydenix.ui.RowSelectListener;

class PanelClickListener implements View.OnClickListener {

	private final RowSelectListener panel;
	private final int position;
	final FormBuilder2 owner;

	PanelClickListener(FormBuilder2 owner, RowSelectListener panel, int position) {
		super();
		this.owner = owner;
		this.panel = panel;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		this.panel.selectRow(this.position);
	}
}
