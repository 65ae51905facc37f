package com.cydenix.ui;

/**
 * The amount and ticket-count fields of the travel expense item being edited: every change
 * shows its total again (差旅信息：金额共…元（…张票据）).
 */
class TotalTextWatcher extends CostTextWatcher {

    private final AddMainReimburseItemsModify owner;

    TotalTextWatcher(AddMainReimburseItemsModify owner) {
        this.owner = owner;
    }

    @Override
    void showTotal() {
        owner.updateTotal();
    }
}
