package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The amount and ticket-count fields of the travel expense item being edited: every change
 * shows its total again (差旅信息：金额共…元（…张票据）).
 */
class TotalTextWatcher implements TextWatcher {

    private final Runnable total;

    TotalTextWatcher(AddMainReimburseItemsModify owner) {
        total = owner::updateTotal;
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
