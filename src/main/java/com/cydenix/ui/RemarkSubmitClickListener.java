package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class RemarkSubmitClickListener implements View.OnClickListener {
    final Main_remarkon_detail remarkDetail;

    RemarkSubmitClickListener(Main_remarkon_detail main_remarkon_detail) {
        this.remarkDetail = main_remarkon_detail;
    }

    @Override
    public void onClick(View v) {
        // The input is trimmed first, so whitespace-only text counts as empty. rmkValue is
        // set to "OK" only on this path.
        remarkDetail.atp = remarkDetail.sendinfoEdit.getText().toString().trim();
        if (remarkDetail.atp.equals("")) {
            remarkDetail.showToast("请输入点评内容", Toast.LENGTH_SHORT);
        } else {
            remarkDetail.rmkValue = "OK";
            remarkDetail.finishWithRemark();
        }
    }
}
