package com.cydenix.ui;

/**
 * 搜索接收人: filters ProcessRunStepChooseUser's list as the search text changes.
 */
class ProcessUserSearchWatcher extends SearchTextWatcher {

    ProcessUserSearchWatcher(ProcessRunStepChooseUser owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterUsers(text));
    }
}
