/*
 * Click handler whose only action is finishWithResult on the StandardFileLists screen.
 */
package com.cydenix.ui;

import android.view.View;

class RefreshClickListener9 implements View.OnClickListener {
	final StandardFileLists lists;
	
	RefreshClickListener9(StandardFileLists lists) {
		this.lists = lists;
	}

	@Override
	public void onClick(View v) {
		lists.finishWithResult();
	}
	
}
