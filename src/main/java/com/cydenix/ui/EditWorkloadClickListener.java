package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditWorkloadClickListener implements android.view.View.OnClickListener {
	final SendResult0 result;

	EditWorkloadClickListener(SendResult0 result) {
		this.result = result;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// The current workload JSON is passed as "old_gzl", and the edited value returns under
		// request code 501.
		bundle.putString("old_gzl", result.workloadJson);
		Intent intent = new Intent(result, WorkLoadModify.class)
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		result.startActivityForResult(intent, 501);
	}
}
