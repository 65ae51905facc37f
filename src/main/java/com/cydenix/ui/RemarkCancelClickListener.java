package com.cydenix.ui;

import android.view.View;

class RemarkCancelClickListener implements View.OnClickListener {
    final Main_remarkon_detail remarkDetail;

    RemarkCancelClickListener(Main_remarkon_detail main_remarkon_detail) {
        this.remarkDetail = main_remarkon_detail;
    }

    /**
     * Finishes without setting rmkValue, so it keeps whatever value it had.
     */
    @Override
    public void onClick(View v) {
        remarkDetail.finishWithRemark();
    }
}
