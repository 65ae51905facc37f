/*
 * Reset closes the notice-type picker with an empty string result, whatever is selected.
 */
package com.cydenix.ui;

import android.view.View;
import android.view.View.OnClickListener;

class PublicNoticeTypeResetClickListener implements OnClickListener{

	final ChooseByPublicNoticeType owner;
	PublicNoticeTypeResetClickListener(ChooseByPublicNoticeType owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.finishWithResult("");
	}

}
