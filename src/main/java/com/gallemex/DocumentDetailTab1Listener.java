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
     * underline shown and connectInfoText tinted. dealingShown is set only when the loaded reply
     * list was non-empty.
     */
    public void onClick(View view) {
        this.documentDetail.noDataLayout.setVisibility(View.GONE);
        if(!this.documentDetail.dealingShown) {
            this.documentDetail.noDataLayout.setVisibility(View.VISIBLE);
        }

        this.documentDetail.noDataLayout.setVisibility(View.GONE);
        this.documentDetail.dealListView.setVisibility(View.GONE);
        this.documentDetail.readListView.setVisibility(View.VISIBLE);
        this.documentDetail.henjiLineText.setVisibility(View.GONE);
        this.documentDetail.connectLineText.setVisibility(View.GONE);
        this.documentDetail.readInfoLineText.setVisibility(View.VISIBLE);
        this.documentDetail.henjiText.setTextColor(Color.BLACK);
        this.documentDetail.readInfoText.setTextColor(Color.BLACK);
        this.documentDetail.connectInfoText.setTextColor(Color.parseColor("#008800"));
        DataUtils.scrollToBottom(this.documentDetail.mainScrollView);
    }
}
