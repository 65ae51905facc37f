package com.cydenix.ui;

import android.view.View;

class OtherReimburseClickListener implements View.OnClickListener{
	final private OtherReimburse reimburse;
	OtherReimburseClickListener(OtherReimburse reimburse_){
		reimburse=reimburse_;
	}
	@Override
	public void onClick(View v) {
		// Asks whether to save the claim before leaving, as the back key does.
		reimburse.confirmSaveBeforeExit();
	}
}
