/*
 * Click listener whose handler does nothing; SuggestReplyAdapter sets it on each reply's title
 * view.
 */
package com.cydenix.ui;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {
	final SuggestReplyAdapter adapter;
	
	EmptyClickListener2(SuggestReplyAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		
	}
	
}
