/*
 * Opens Conditions_document for smart filtering and waits for its result under request code 101.
 * LoadType 0 marks this list; the Hand variant sends LoadType 1 with the same request code.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

//点击智能筛选列表项目
class DealConditionsClickListener implements View.OnClickListener {
	final MyDealDocument document;
	
	DealConditionsClickListener(MyDealDocument document) {
		this.document = document;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = (new Intent(document, Conditions_document.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt("LoadType", 0);
		intent.putExtras(bundle);
		document.startActivityForResult(intent, 101);
	}
}
