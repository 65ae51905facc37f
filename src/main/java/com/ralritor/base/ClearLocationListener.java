/*
 * Handles the delete-location tap. It empties the activity's longitude, latitude and position
 * strings, the same empty state initViews sets, and hides the map row.
 */
package com.ralritor.base;

import android.view.View;

class ClearLocationListener
  implements View.OnClickListener
{
	final AttachmentActivity attachActivity; 

	ClearLocationListener(AttachmentActivity paramAttachmentActivity)
	{
		this.attachActivity = paramAttachmentActivity;
	}

	public void onClick(View paramView)
	{
		this.attachActivity.longitude = "";
		this.attachActivity.latitude = "";
		this.attachActivity.position = "";
		this.attachActivity.mapLayout.setVisibility(View.GONE);
	}
}
