package com.cydenix.ui;

/**
 * 搜索接收人: filters ReimburseRunStepChooseUser's list as the search text changes.
 */
class ReimburseChooseUserSearchWatcher extends SearchTextWatcher {

    private final ReimburseRunStepChooseUser owner;

    ReimburseChooseUserSearchWatcher(ReimburseRunStepChooseUser owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterUsers(text);
    }
}
