package com.cydenix.ui;

/**
 * The amount and ticket-count fields of an expense form: every change shows the form's total
 * again (金额共…元（…张票据）).
 */
class MoneyTextWatcher extends CostTextWatcher {

    private AddOtherReimburseItemsModify itemsModify;
    private MainReimburseModify mainModify;
    private OtherReimburse otherReimburse;

    MoneyTextWatcher(AddOtherReimburseItemsModify owner) {
        itemsModify = owner;
    }

    MoneyTextWatcher(MainReimburseModify owner) {
        mainModify = owner;
    }

    MoneyTextWatcher(OtherReimburse owner) {
        otherReimburse = owner;
    }

    @Override
    void showTotal() {
        if (itemsModify != null) {
            itemsModify.updateTotalText();
        }
        if (mainModify != null) {
            mainModify.updateTotalInfo();
        }
        if (otherReimburse != null) {
            otherReimburse.updateTotalInfo();
        }
    }
}
