package com.cydenix.ui;

/**
 * 搜索部门: filters ChooseByDeptOfBaoXiao's list as the search text changes.
 */
class BaoXiaoDeptSearchTextWatcher extends SearchTextWatcher {

    BaoXiaoDeptSearchTextWatcher(ChooseByDeptOfBaoXiao owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterDepts(text));
    }
}
