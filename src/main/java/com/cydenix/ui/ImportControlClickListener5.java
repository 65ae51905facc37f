/*
 * Opens ChooseImportControl for a result under request code 78. FLAG_ACTIVITY_CLEAR_TOP reuses an
 * instance already on the back stack and closes the screens above it.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.view.View;

class ImportControlClickListener5 implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    ImportControlClickListener5( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseImportControl.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, 78);
	}

}
