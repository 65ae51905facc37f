package com.cydenix.ui;

import android.view.View;

class RemarkSubmitClickListener implements View.OnClickListener {
    final Main_remarkon_detail remarkDetail;

    RemarkSubmitClickListener(Main_remarkon_detail main_remarkon_detail) {
        this.remarkDetail = main_remarkon_detail;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed first, so whitespace-only text counts as empty. remarkContent is
        // set to "OK" only on this path.
        remarkDetail.unusedText = remarkDetail.sendInfoEdit.getText().toString().trim();
        if (remarkDetail.unusedText.equals("")) {
            remarkDetail.showToast("请输入点评内容", 0);
        } else {
            remarkDetail.remarkContent = "OK";
            remarkDetail.finishWithRemark();
        }
    }
}
