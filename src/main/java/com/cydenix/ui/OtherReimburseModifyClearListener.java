/*
 * Clears the chosen control: hides its layout, blanks the shown name and resets majorCtlId and
 * majorCtlStepId to empty strings.
 */
package com.cydenix.ui;

import android.view.View;

class OtherReimburseModifyClearListener implements View.OnClickListener {
	final OtherReimburseModify modify;

	OtherReimburseModifyClearListener(OtherReimburseModify outer) {
		this.modify = outer;
	}

	@Override
	public void onClick(View v) {
		modify.controlLayout.setVisibility(View.GONE);
		modify.controlNameView.setText("");
		modify.majorCtlId = "";
		modify.majorCtlStepId = "";
	}
}
