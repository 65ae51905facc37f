package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The amount and ticket-count fields of the petty expense being edited: every change shows its
 * total again (零星信息：金额共…元（…张票据）).
 */
class OtherReimburseModifyMoneyWatcher implements TextWatcher {

    private final Runnable total;

    OtherReimburseModifyMoneyWatcher(OtherReimburseModify owner) {
        total = owner::scheduleSend;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        total.run();
    }
}
