package com.cydenix.ui;

/**
 * The amount and ticket-count fields of an expense form: every change shows the form's total
 * again (金额共…元（…张票据）).
 */
class MoneyTextWatcher extends CostTextWatcher {

    MoneyTextWatcher(AddOtherReimburseItemsModify owner) {
        super(owner::updateTotalText);
    }

    MoneyTextWatcher(MainReimburseModify owner) {
        super(owner::updateTotalInfo);
    }

    MoneyTextWatcher(OtherReimburse owner) {
        super(owner::collectImagePaths);
    }
}
