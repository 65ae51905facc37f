/*
 * Opens Choose_Zhihui with a fixed title and type "8" in its extras. It uses startActivity, so
 * this launch returns no result through onActivityResult.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ScopeClickListener5 implements View.OnClickListener {
    final ApprovedReCommitActivity activity;

    ScopeClickListener5( ApprovedReCommitActivity activity){
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putString("title", "知会范围");
		bundle.putString("type", "8");
		intent.putExtras(bundle);
		activity.startActivity(intent);	 
	}

}
