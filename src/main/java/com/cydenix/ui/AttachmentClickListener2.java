/*
 * Opens a notice's attachments when the attachment entry is tapped. With several attachments it
 * shows a list dialog. With exactly one it opens that file directly. With none, a click does
 * nothing.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentClickListener2 implements View.OnClickListener {

	AttachmentClickListener2(final NoticeDetail parent) {
		this.detail = parent;
	}

	@Override
	public void onClick(View v) {
		if (this.detail.attachments != null && this.detail.attachments.length() >0)
		{
			// Two or more entries go to the picker dialog, which also gets the detail screen's
			// replyItemHandler.
			if (this.detail.attachments.length() > 1)
			{
				(new AttachmentListDialog(this.detail, this.detail.attachments, this.detail.replyItemHandler)).show();
			}else{
				try {
					JSONObject data = this.detail.attachments.getJSONObject(0);
					// The attachment's "path" is passed as the id and its "name" as the display
					// name. The middle argument is always empty.
					String attachId = data.getString("path");
					String attachName = data.getString("name");
					this.detail.openFile(attachId, "", attachName);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	final NoticeDetail detail;
}
