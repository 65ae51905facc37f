package com.cydenix.ui;

/**
 * The amount and ticket-count fields of the petty expense being edited: every change shows its
 * total again (零星信息：金额共…元（…张票据）).
 */
class OtherReimburseModifyMoneyWatcher extends CostTextWatcher {

    private final OtherReimburseModify owner;

    OtherReimburseModifyMoneyWatcher(OtherReimburseModify owner) {
        this.owner = owner;
    }

    @Override
    void showTotal() {
        owner.updateTotalInfo();
    }
}
