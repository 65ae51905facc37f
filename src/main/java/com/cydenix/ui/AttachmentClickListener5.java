/*
 * Opens a work report's attachments on click. With more than one attachment it shows a list dialog
 * over all of them; with exactly one it reads that entry's path and name from JSON and opens the
 * file directly.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class AttachmentClickListener5 implements View.OnClickListener {
	final WorkReport report;

	AttachmentClickListener5(WorkReport report) {
		this.report = report;
	}

	@Override
	public void onClick(View v) {
		// A null or empty attachment array makes the click do nothing.
		if (report.attachments != null && report.attachments.length() > 0) {
			if (report.attachments.length() > 1) {
				AttachmentListDialog attDialog = new AttachmentListDialog(report, report.attachments, report.adapterHandler);
				attDialog.show();
			} else {
				try {
					// Only index 0 is read here. A missing path or name key raises JSONException,
					// which is printed, and nothing opens.
					JSONObject fileObj = report.attachments.getJSONObject(0);
					String msgSafe = fileObj.getString("path");
					String msgLoginname = fileObj.getString("name");
					report.openFile(msgSafe, "", msgLoginname);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
	}
}
