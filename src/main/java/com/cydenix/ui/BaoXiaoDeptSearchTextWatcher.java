package com.cydenix.ui;

/**
 * 搜索部门: filters ChooseByDeptOfBaoXiao's list as the search text changes.
 */
class BaoXiaoDeptSearchTextWatcher extends SearchTextWatcher {

    private final ChooseByDeptOfBaoXiao owner;

    BaoXiaoDeptSearchTextWatcher(ChooseByDeptOfBaoXiao owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterDepts(text);
    }
}
