package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DataSetsClickListener implements android.view.View.OnClickListener {
	final SendResult0 result;

	DataSetsClickListener(SendResult0 result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Opens DataSets with the current dataset JSON under "zljdata". The result returns under
		// request code 500.
		bundle.putString("zljdata", result.datasetJson);
		Intent intent = new Intent(result, DataSets.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		result.startActivityForResult(intent, 500);
	}
}
