/*
 * Returns the chosen picture paths to the caller. With at least one selected, it puts them under
 * "data" in the launching intent's extras, sets RESULT_OK and exits. With none selected, it shows
 * a toast instead.
 */
package com.cydenix.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

class PicSelectConfirmListener implements View.OnClickListener {
	final PicSelectActivity picSelect;

	PicSelectConfirmListener(PicSelectActivity activity) {
		this.picSelect = activity;
	}

	@Override
	public void onClick(View v) {
		// With no image adapter yet, the click does nothing, not even the toast.
		if (picSelect.imageAdapter != null) {
			List<String> data = picSelect.imageAdapter.selected;
			if (data != null && data.size() > 0) {
				Intent intent = picSelect.getIntent();
				Bundle bundle = new Bundle();
				// The cast requires selected to be an ArrayList, or ClassCastException is
				// thrown.
				bundle.putStringArrayList("data", (ArrayList<String>) data);
				intent.putExtras(bundle);
				
				picSelect.setResult(Activity.RESULT_OK, intent);
				picSelect.exit();
			} else
				picSelect.showToast("您尚未选择图片", Toast.LENGTH_SHORT);
		}
	}

}
