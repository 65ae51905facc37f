package com.cydenix.ui;

/**
 * 搜索通用标准: filters StandardActivity's list as the search text changes.
 */
class NormalSearchWatcher extends SearchTextWatcher {

    NormalSearchWatcher(StandardActivity owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterNormalStands(text));
    }
}
