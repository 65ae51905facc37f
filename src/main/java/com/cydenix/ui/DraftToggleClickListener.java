/*
 * Handles taps on Draft_Center's empty layout. Unless noDataFlag is 1, it reloads drafts, shows
 * listView and hides noDataLayout. After an empty response it does nothing.
 */
package com.cydenix.ui;

import android.view.View;

// Referenced classes of package com.ralritor.ui:
//			Draft_Center

class DraftToggleClickListener implements android.view.View.OnClickListener {

	final Draft_Center owner;

	DraftToggleClickListener(Draft_Center draftcenter) {
		super();
		owner = draftcenter;
	}

	public void onClick(View view) {
		if (owner.noDataFlag != 1) {
			owner.loadDrafts();
			owner.listView.setVisibility(android.view.View.VISIBLE);
			owner.noDataLayout.setVisibility(android.view.View.GONE);
		}
	}
}
