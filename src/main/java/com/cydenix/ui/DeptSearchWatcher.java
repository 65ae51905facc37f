package com.cydenix.ui;

/**
 * 搜索部门: filters Choose_Zhihui's list as the search text changes.
 */
class DeptSearchWatcher extends SearchTextWatcher {

    private final Choose_Zhihui owner;

    DeptSearchWatcher(Choose_Zhihui owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterDepts(text);
    }
}
