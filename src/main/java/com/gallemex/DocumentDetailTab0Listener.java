package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DocumentDetailTab0Listener implements View.OnClickListener {
    final DocumentDetail_Jpush documentDetail;

    DocumentDetailTab0Listener(DocumentDetail_Jpush documentDetail) {
        this.documentDetail = documentDetail;
    }

    /**
     * Selects the first tab with both record lists hidden. loadingShown becomes true only when the
     * loaded attachment list was non-empty; otherwise the no-data panel shows.
     */
    public void onClick(View view) {
        this.documentDetail.noDataLayout.setVisibility(View.GONE);
        if(!this.documentDetail.loadingShown) {
            this.documentDetail.noDataLayout.setVisibility(View.VISIBLE);
        }

        this.documentDetail.dealListView.setVisibility(View.GONE);
        this.documentDetail.readListView.setVisibility(View.GONE);
        this.documentDetail.henjiLineText.setVisibility(View.GONE);
        this.documentDetail.connectLineText.setVisibility(View.VISIBLE);
        this.documentDetail.readInfoLineText.setVisibility(View.GONE);
        this.documentDetail.henjiText.setTextColor(Color.BLACK);
        this.documentDetail.readInfoText.setTextColor(Color.parseColor("#008800"));
        this.documentDetail.connectInfoText.setTextColor(Color.BLACK);
        DataUtils.scrollToBottom(this.documentDetail.mainScrollView);
    }
}
