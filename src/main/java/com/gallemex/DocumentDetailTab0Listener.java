/*
 * Click listener for the connect tab of the detail screen. It hides both record lists and both
 * other underlines, shows connectLine, and gives connectInfo the selected colour while the other
 * two labels turn black. It then scrolls the main view to the bottom. The no-data panel appears
 * only while loadingShown is false.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DocumentDetailTab0Listener implements View.OnClickListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailTab0Listener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    public void onClick(View view) {
        // The panel is hidden first and shown again only if loadingShown is false.
        // DocumentDetailResponseListener sets that flag only when attachmentArray has entries
        // after a successful fill.
        this.documentDetail.ll_nodatadetail.setVisibility(View.GONE);
        if(!this.documentDetail.loadingShown) {
            this.documentDetail.ll_nodatadetail.setVisibility(View.VISIBLE);
        }

        this.documentDetail.listv_dealdetail.setVisibility(View.GONE);
        this.documentDetail.listv_readdetail.setVisibility(View.GONE);
        this.documentDetail.henjiLine.setVisibility(View.GONE);
        this.documentDetail.connectLine.setVisibility(View.VISIBLE);
        this.documentDetail.checkInfoline.setVisibility(View.GONE);
        this.documentDetail.henjiTextView.setTextColor(Color.BLACK);
        this.documentDetail.readInfo.setTextColor(Color.BLACK);
        this.documentDetail.connectInfo.setTextColor(Color.parseColor("#008800"));
        DataUtils.scrollToBottom(this.documentDetail.sclv_main);
    }
}
