package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DocumentTabListener implements View.OnClickListener {
    final DocumentDetail_Jpush mController;

    DocumentTabListener(DocumentDetail_Jpush controller) {
        this.mController = controller;
    }

    /**
     * Switches DocumentDetail_Jpush to the first tab: shows the deal list, hides the read list,
     * underlines and colours the first title, then scrolls the main view to the bottom.
     */
    public void onClick(View view) {
        this.mController.noDataLayout.setVisibility(View.GONE);
        this.mController.dealListView.setVisibility(View.VISIBLE);
        this.mController.readListView.setVisibility(View.GONE);
        this.mController.henjiLineText.setVisibility(View.VISIBLE);
        this.mController.connectLineText.setVisibility(View.GONE);
        this.mController.readInfoLineText.setVisibility(View.GONE);
        this.mController.henjiText.setTextColor(Color.parseColor("#008800"));
        this.mController.readInfoText.setTextColor(Color.BLACK);
        this.mController.connectInfoText.setTextColor(Color.BLACK);
        DataUtils.scrollToBottom(this.mController.mainScrollView);
    }
}
