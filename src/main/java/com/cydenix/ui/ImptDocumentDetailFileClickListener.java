/*
 * Opens the attachments of an ImptDocumentDetail: several go to an AttachmentListDialog with the
 * activity's handler, a single one opens directly, and none means the click is ignored.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

	class ImptDocumentDetailFileClickListener implements View.OnClickListener {
		final ImptDocumentDetail detail;
		ImptDocumentDetailFileClickListener (ImptDocumentDetail detail) {
			this.detail = detail;
		}
		@Override
		public void onClick(View v) {
			if (detail.attachments != null && detail.attachments.length() > 0) {
				if (detail.attachments.length() > 1) {
					AttachmentListDialog dialog = new AttachmentListDialog(detail,
							detail.attachments, detail.handler);
					dialog.show();
				} else {
					try {
						// The single attachment needs path and name keys; a missing key is only
						// printed, and no file opens.
						JSONObject json = detail. attachments.getJSONObject(0);
						String path = json.getString("path");
						String name = json.getString("name");
						
						detail. openFile(path, "", name);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} 
			}
		}
	};
