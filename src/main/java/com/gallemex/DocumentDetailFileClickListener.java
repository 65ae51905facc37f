/*
 * Click handler for the document's main files. With more than one entry in documentFiles it shows
 * an AttachmentListDialog wired to galleryHandler, and with exactly one it opens that file
 * directly. With a null or empty array the click does nothing.
 */
package com.gallemex;

import android.view.View;

import com.ralritor.flows.AttachmentListDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DocumentDetailFileClickListener implements View.OnClickListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailFileClickListener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onClick(View view) {
        if(this.documentDetail.documentFiles != null && this.documentDetail.documentFiles.length() > 0) {
            if(this.documentDetail.documentFiles.length() > 1) {
                (new AttachmentListDialog(this.documentDetail, this.documentDetail.documentFiles, this.documentDetail.galleryHandler)).show();
            } else {
                try {
                    JSONObject file = this.documentDetail.documentFiles.getJSONObject(0);
                    String path = file.getString("path");
                    String name = file.getString("name");
                    // Path and name come from the single entry, and the middle argument is passed
                    // as an empty string.
                    this.documentDetail.openFile(path, "", name);
                } catch (JSONException e) {
                    // A missing path or name key only prints the stack trace, so no file opens and
                    // no message appears.
                    e.printStackTrace();
                }
            }

        }
    }
}
