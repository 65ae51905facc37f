/*
 * Click listener that switches the detail screen to the read tab. It toggles the same lists,
 * underlines and labels that DocumentDetailTab0Listener toggles, then scrolls the main view to the
 * bottom.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DocumentDetailTab1Listener implements View.OnClickListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailTab1Listener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    /**
     * Selects the read-records tab: readListView shown, deal list hidden, readInfoLineText
     * underline shown and readInfoText tinted. dealingShown is set only when the loaded reply
     * list was non-empty.
     */
    public void onClick(View view) {
        // The panel is reset and then shown again only while dealingShown is false. Because the
        // read list is made visible either way, an empty reply list shows the panel next to the
        // read list.
        this.documentDetail.ll_nodatadetail.setVisibility(View.GONE);
        if(!this.documentDetail.dealingShown) {
            this.documentDetail.ll_nodatadetail.setVisibility(View.VISIBLE);
        }

        this.documentDetail.listv_dealdetail.setVisibility(View.GONE);
        this.documentDetail.listv_readdetail.setVisibility(View.VISIBLE);
        this.documentDetail.henjiLine.setVisibility(View.GONE);
        this.documentDetail.connectLine.setVisibility(View.GONE);
        this.documentDetail.checkInfoline.setVisibility(View.VISIBLE);
        this.documentDetail.henjiTextView.setTextColor(Color.BLACK);
        this.documentDetail.readInfo.setTextColor(Color.parseColor("#008800"));
        this.documentDetail.connectInfo.setTextColor(Color.BLACK);
        DataUtils.scrollToBottom(this.documentDetail.sclv_main);
    }
}
