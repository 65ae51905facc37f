/*
 * Toggles StandardFileLists between two modes using the button's own text as the state: 编辑 reloads
 * the files with true and relabels the button 取消, and any other text reloads with false.
 */
package com.cydenix.ui;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
	final StandardFileLists lists;
	
	EditToggleClickListener(StandardFileLists lists) {
		this.lists = lists;
	}

	@Override
	public void onClick(View v) {
		String buttonText = lists.modifyButton.getText().toString();
		if (buttonText.equals("编辑")) {
			lists.loadFiles(true);
			lists.modifyButton.setText("取消");
		} else {
			lists.loadFiles(false);
			lists.modifyButton.setText("编辑");
		}
	}
	
}
