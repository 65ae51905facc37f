/*
 * Click listener that passes every click on its view to the owning DocumentDetail_Jpush's
 * finishWithSendState and keeps no state of its own.
 */
package com.gallemex;

import android.view.View;

class DocumentDetailActionListener implements View.OnClickListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailActionListener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onClick(View view) {
        this.documentDetail.finishWithSendState();
    }
}
