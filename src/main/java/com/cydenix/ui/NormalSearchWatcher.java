package com.cydenix.ui;

/**
 * 搜索通用标准: filters StandardActivity's list as the search text changes.
 */
class NormalSearchWatcher extends SearchTextWatcher {

    private final StandardActivity owner;

    NormalSearchWatcher(StandardActivity owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterNormalStands(text);
    }
}
