package com.cydenix.ui;

/**
 * 搜索部门: filters Choose_Zhihui's list as the search text changes.
 */
class DeptSearchWatcher extends SearchTextWatcher {

    DeptSearchWatcher(Choose_Zhihui owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterDepts(text));
    }
}
