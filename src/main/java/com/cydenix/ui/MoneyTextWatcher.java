package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The amount and ticket-count fields of an expense form: every change shows the form's total
 * again (金额共…元（…张票据）).
 */
class MoneyTextWatcher implements TextWatcher {

    private final Runnable total;

    MoneyTextWatcher(AddOtherReimburseItemsModify owner) {
        total = owner::updateTotalText;
    }

    MoneyTextWatcher(MainReimburseModify owner) {
        total = owner::updateTotalInfo;
    }

    MoneyTextWatcher(OtherReimburse owner) {
        total = owner::collectImagePaths;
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
