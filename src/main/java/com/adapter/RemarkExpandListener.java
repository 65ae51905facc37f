/*
 * Toggles a remark row between collapsed and expanded by showing or hiding its score panel,
 * swapping the arrow image and the background, and showing or hiding the bottom line. Collapsing
 * also hides the soft keyboard.
 */
package com.adapter;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralritor.R;

class RemarkExpandListener implements View.OnClickListener {
	
	private final RemarkViewHolder holder;
    final RemarkDetailAdapter adapter; 
	
	RemarkExpandListener(RemarkDetailAdapter adapter, RemarkViewHolder holder) {
		this.adapter = adapter;
        this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The panel's visibility is the only record of the state, so each tap flips it.
		if (holder.scoreLayout.getVisibility() == View.VISIBLE) {
			// The keyboard is closed before collapsing, so it does not stay up for a score or
			// comment box that is now hidden.
			InputMethodManager imm = (InputMethodManager)adapter.context.getSystemService(Service.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(holder.remarkIcon.getWindowToken(), 0);
			holder.scoreLayout.setVisibility(View.GONE);
			holder.arrowIcon.setImageResource(R.drawable.push_down);
			holder.itemLayout.setBackgroundResource(R.drawable.remark_bg);
			holder.bottomLine.setVisibility(View.GONE);
		}else {
			holder.scoreLayout.setVisibility(View.VISIBLE);
			holder.arrowIcon.setImageResource(R.drawable.push_up);
			holder.itemLayout.setBackgroundResource(R.drawable.remark_bg_up);
			holder.bottomLine.setVisibility(View.VISIBLE);
		}
	}

}
