package com.cydenix.ui;

/**
 * 搜索接收人: filters ReimburseRunStepChooseUser's list as the search text changes.
 */
class ReimburseChooseUserSearchWatcher extends SearchTextWatcher {

    ReimburseChooseUserSearchWatcher(ReimburseRunStepChooseUser owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterUsers(text));
    }
}
