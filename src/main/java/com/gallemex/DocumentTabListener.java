/*
 * Switches the document detail screen to its handling-history tab. It hides the no-data panel and
 * the read list, shows the handling list and its underline, colours that tab's label #008800 and
 * the other two labels black, then scrolls the controller's main scroll view to the bottom through
 * DataUtils.
 */
package com.gallemex;

import android.graphics.Color;
import android.view.View;

import com.galvotec.DataUtils;

class DocumentTabListener implements View.OnClickListener {
    final DocumentDetail_Jpush mController;

    DocumentTabListener(DocumentDetail_Jpush controller) {
        this.mController = controller;
    }

    public void onClick(View view) {
        this.mController.ll_nodatadetail.setVisibility(View.GONE);
        this.mController.listv_dealdetail.setVisibility(View.VISIBLE);
        this.mController.listv_readdetail.setVisibility(View.GONE);
        this.mController.henjiLine.setVisibility(View.VISIBLE);
        this.mController.connectLine.setVisibility(View.GONE);
        this.mController.checkInfoline.setVisibility(View.GONE);
        this.mController.henjiTextView.setTextColor(Color.parseColor("#008800"));
        this.mController.readInfo.setTextColor(Color.BLACK);
        this.mController.connectInfo.setTextColor(Color.BLACK);
        DataUtils.scrollToBottom(this.mController.sclv_main);
    }
}
