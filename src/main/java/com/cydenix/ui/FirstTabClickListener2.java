/*
 * Selects the connect tab on DocumentDetail. It hides the deal and read lists and their
 * underlines, shows the connect underline, colours this tab green and the other two black, then
 * scrolls to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class FirstTabClickListener2 implements android.view.View.OnClickListener {

	final DocumentDetail owner;

	FirstTabClickListener2(DocumentDetail documentdetail) {
		super();
		owner = documentdetail;
	}

	public void onClick(View view) {
		owner.noDataLayout.setVisibility(View.GONE);
		owner.connectLayout.setVisibility(View.VISIBLE);
		// The connect layout stays visible only when isLoading was set by the detail response,
		// which happens when attachments is non-empty. Otherwise the no-data layout replaces it.
		if (!owner.isLoading)
		{
			owner.noDataLayout.setVisibility(View.VISIBLE);
			owner.connectLayout.setVisibility(View.GONE);
		}
		
		owner.dealList.setVisibility(View.GONE);
		owner.readList.setVisibility(View.GONE);
		owner.henjiLine.setVisibility(View.GONE);
		owner.connectLine.setVisibility(View.VISIBLE);
		owner.readInfoLineView.setVisibility(View.GONE);
		owner.henjiView.setTextColor(Color.BLACK);
		owner.readInfoView.setTextColor(Color.BLACK);
		owner.connectInfoView.setTextColor(Color.parseColor("#008800"));
		
		DataUtils.scrollToBottom(owner.scrollView);
	}
}
