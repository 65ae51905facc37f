package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The amount and ticket-count fields of a travel expense item: every change shows the form's total
 * again (金额共…元（…张票据）).
 */
class CostTextWatcher implements TextWatcher {

    private final Runnable total;

    CostTextWatcher(AddMainReimburseItems owner) {
        total = owner::updateTotal;
    }

    CostTextWatcher(MainReimburse owner) {
        total = owner::updateSummary;
    }

    /** For the other expense forms: how the form shows its total again. */
    CostTextWatcher(Runnable total) {
        this.total = total;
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
