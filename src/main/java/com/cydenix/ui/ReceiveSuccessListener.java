package com.cydenix.ui;

/**
 * The amount and ticket-count fields of a new petty expense item: every change shows its total
 * again (零星信息：金额共…元（…张票据）).
 */
class ReceiveSuccessListener extends CostTextWatcher {

    private final AddOtherReimburseItems owner;

    ReceiveSuccessListener(AddOtherReimburseItems owner) {
        this.owner = owner;
    }

    @Override
    void showTotal() {
        owner.updateTotalText();
    }
}
