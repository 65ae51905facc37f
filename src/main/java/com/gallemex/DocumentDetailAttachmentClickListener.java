/*
 * Click handler for the document's other attachments. With more than one entry in attachmentArray
 * it shows an AttachmentListDialog wired to galleryHandler, and with exactly one it opens that
 * file directly. With a null or empty array the click does nothing.
 */
package com.gallemex;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DocumentDetailAttachmentClickListener implements View.OnClickListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailAttachmentClickListener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onClick(View view) {
        if(this.documentDetail.attachmentArray != null && this.documentDetail.attachmentArray.length() > 0) {
            if(this.documentDetail.attachmentArray.length() > 1) {
                (new AttachmentListDialog(this.documentDetail, this.documentDetail.attachmentArray, this.documentDetail.galleryHandler)).show();
            } else {
                try {
                    JSONObject file = this.documentDetail.attachmentArray.getJSONObject(0);
                    String path = file.getString("path");
                    String name = file.getString("name");
                    // Path and name come from the single entry, and the middle argument is passed
                    // as an empty string.
                    this.documentDetail.openFile(path, "", name);
                } catch (JSONException e) {
                    // A missing path or name key only prints the stack trace, so nothing opens and
                    // the user sees no message.
                    e.printStackTrace();
                }
            }

        }
    }
}
