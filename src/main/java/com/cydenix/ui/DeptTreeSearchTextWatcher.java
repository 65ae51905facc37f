package com.cydenix.ui;

/**
 * 搜索部门: filters ChooseDeptTree's list as the search text changes.
 */
class DeptTreeSearchTextWatcher extends SearchTextWatcher {

    DeptTreeSearchTextWatcher(ChooseDeptTree owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterList(text));
    }
}
