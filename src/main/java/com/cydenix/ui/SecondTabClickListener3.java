/*
 * Selects the read-info tab on DocumentDetail. It shows readList and its underline, hides the
 * connect layout, the deal list and the other underlines, colours this tab green and the others
 * black, then scrolls to the bottom.
 */
package com.cydenix.ui;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class SecondTabClickListener3 implements android.view.View.OnClickListener {

	final DocumentDetail owner;

	SecondTabClickListener3(DocumentDetail documentdetail) {
		super();
		owner = documentdetail;
	}

	public void onClick(View view) {
		owner.noDataLayout.setVisibility(View.GONE);
		
		// isDataReady comes from the detail response's read trace. When it is false, the no-data
		// layout is shown alongside readList.
		if (!owner.isDataReady)
		{
			owner.noDataLayout.setVisibility(View.VISIBLE);
		}		
		
		owner.connectLayout.setVisibility(View.GONE);
		owner.dealList.setVisibility(View.GONE);
		owner.readList.setVisibility(View.VISIBLE);
		owner.henjiLine.setVisibility(View.GONE);
		owner.connectLine.setVisibility(View.GONE);
		owner.readInfoLineView.setVisibility(View.VISIBLE);
		owner.henjiView.setTextColor(Color.BLACK);
		owner.readInfoView.setTextColor(Color.parseColor("#008800"));
		owner.connectInfoView.setTextColor(Color.BLACK);
		
		DataUtils.scrollToBottom(owner.scrollView);
	}
}
