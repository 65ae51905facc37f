package com.cydenix.ui;

/**
 * 搜索部门: filters ChooseDeptTree's list as the search text changes.
 */
class DeptTreeSearchTextWatcher extends SearchTextWatcher {

    private final ChooseDeptTree owner;

    DeptTreeSearchTextWatcher(ChooseDeptTree owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterList(text);
    }
}
