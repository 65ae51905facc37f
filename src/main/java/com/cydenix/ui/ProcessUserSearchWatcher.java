package com.cydenix.ui;

/**
 * 搜索接收人: filters ProcessRunStepChooseUser's list as the search text changes.
 */
class ProcessUserSearchWatcher extends SearchTextWatcher {

    private final ProcessRunStepChooseUser owner;

    ProcessUserSearchWatcher(ProcessRunStepChooseUser owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterUsers(text);
    }
}
