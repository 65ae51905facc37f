/*
 * Opens PositionMap from DocumentDetail, passing commentText, rejectReason and remarkText under
 * the keys longitude, latitude and position. The tap is ignored unless all three strings are
 * non-empty.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class PositionMapClickListener2 implements android.view.View.OnClickListener {

	final DocumentDetail owner;

	PositionMapClickListener2(DocumentDetail documentdetail1) {
		super();
		owner = documentdetail1;
	}

	public void onClick(View view) {
		if (!owner.commentText.equals("") && !owner.rejectReason.equals("")
				&& !owner.remarkText.equals("")) {

			Bundle bundle = new Bundle();
			bundle.putString("longitude", owner.commentText);
			bundle.putString("latitude", owner.rejectReason);
			bundle.putString("position", owner.remarkText);

			// FLAG_ACTIVITY_CLEAR_TOP brings an existing PositionMap in the task forward by
			// clearing the activities above it, rather than stacking a new copy.
			Intent intent = (new Intent(owner, PositionMap.class))
					.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtras(bundle);
			owner.startActivity(intent);
		}
	}
}
