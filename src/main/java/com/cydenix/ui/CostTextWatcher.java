package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The amount and ticket-count fields of a travel expense item: every change shows the form's total
 * again (金额共…元（…张票据）).
 */
class CostTextWatcher implements TextWatcher {

    private AddMainReimburseItems addItems;
    private MainReimburse mainReimburse;

    /** For the other expense forms' subclasses: each says in showTotal how its form shows the total. */
    CostTextWatcher() {
    }

    CostTextWatcher(AddMainReimburseItems owner) {
        addItems = owner;
    }

    CostTextWatcher(MainReimburse owner) {
        mainReimburse = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        showTotal();
    }

    /** Shows the form's total again. */
    void showTotal() {
        if (addItems != null) {
            addItems.updateTotal();
        }
        if (mainReimburse != null) {
            mainReimburse.updateSummary();
        }
    }
}
