/*
 * Click handler that opens a document's attachments from the owner's extraArray.
 * DocumentDetailResponseListener fills that array from the response's documentFileList.
 */
package com.cydenix.ui;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

// Referenced classes of package com.ralritor.ui:
//			DocumentDetail

class AttachmentClickListener6 implements android.view.View.OnClickListener {

	final DocumentDetail owner;

	AttachmentClickListener6(DocumentDetail documentDetail) {
		super();
		owner = documentDetail;
	}

	public void onClick(View view) {
		if (owner.extraArray != null && owner.extraArray.length() > 0) {
			// Several attachments go to an AttachmentListDialog, which reports through the owner's
			// dealListHandler. Exactly one attachment is opened directly. A null or empty array
			// does nothing.
			if (owner.extraArray.length() > 1)
				(new AttachmentListDialog(owner, owner.extraArray,
						owner.dealListHandler)).show();
			else
				try {
					JSONObject jsonobject = owner.extraArray.getJSONObject(0);
					String path = jsonobject.getString("path");
					String name = jsonobject.getString("name");
					// A missing path or name key throws JSONException, which is only logged, so
					// nothing opens.
					owner.openFile(path, "", name);
				} catch (JSONException jsonexception) {
					jsonexception.printStackTrace();
				}
		}
	}
}
