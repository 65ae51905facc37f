/*
 * Opens a document's attachments on click. Nothing happens when there are none. Several open a
 * list dialog wired to dealListHandler, and a single one opens directly.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DocumentAttachmentClickListener implements android.view.View.OnClickListener {

	final DocumentDetail detail;

	DocumentAttachmentClickListener(final DocumentDetail documentDetail) {
		detail = documentDetail;
	}

	@Override
	public void onClick(final View v) {
		if ((detail.attachments != null) && (detail.attachments.length() > 0)) {
			if (detail.attachments.length() > 1) {
				final AttachmentListDialog dialog = new AttachmentListDialog(detail, detail.attachments,
						detail.dealListHandler);
				dialog.show();
			} else {
				try {
					// For a single attachment, path and name come from element 0, and a missing
					// key only prints the stack trace.
					final JSONObject obj = detail.attachments.getJSONObject(0);
					final String url = obj.getString("path");
					final String type = "";
					final String name = obj.getString("name");
					detail.openFile(url, type, name);
				} catch (final JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
