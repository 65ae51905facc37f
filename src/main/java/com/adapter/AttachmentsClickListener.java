/*
 * Opens a record's non-photo attachments on click. With more than one file it shows an
 * AttachmentListDialog that shares the RecordAdapter's handler. Otherwise it posts the first
 * file's path and name under "fileUrl" and "standname", the same keys AttachmentClickListener2
 * uses, so one handler can serve both routes.
 */
package com.adapter;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttachmentsClickListener implements OnClickListener {

	final RecordAdapter host;
	private final int count;
	private final JSONArray files;

	AttachmentsClickListener(RecordAdapter host, int count, JSONArray files) {
		this.host = host;
		this.count = count;
		this.files = files;
	}

	@Override
	public void onClick(View v) {
		if (count > 1) {
			AttachmentListDialog dialog = new AttachmentListDialog(host.context,
					files, host.handler);
			dialog.show();
		} else {
			Bundle bs = new Bundle();
			try {
				// In this branch only index 0 is read. A missing path or name key is logged and no
				// message is sent.
				JSONObject obj = files.getJSONObject(0);
				bs.putString("fileUrl", obj.getString("path"));
				bs.putString("standname", obj.getString("name"));
				Message msg = new Message();
				msg.setData(bs);
				host.handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
