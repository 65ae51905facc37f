package com.cydenix.ui;

/**
 * 搜索执行人: filters ChooseByRunPerson's person list as the search text changes.
 */
class RunPersonSearchWatcher extends SearchTextWatcher {

    RunPersonSearchWatcher(ChooseByRunPerson owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterPersons(text));
    }
}
