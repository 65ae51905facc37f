/*
 * Opens the company settings screen on click; the clear-top flag reuses an instance already in the
 * task, closing activities above it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class MyCenterCompanyClickListener implements View.OnClickListener {
	final My_Center owner;

	MyCenterCompanyClickListener(My_Center owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.owner, CompanySet.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		this.owner.startActivity(intent);
	}
}
