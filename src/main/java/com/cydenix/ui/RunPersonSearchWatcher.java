package com.cydenix.ui;

/**
 * 搜索执行人: filters ChooseByRunPerson's person list as the search text changes.
 */
class RunPersonSearchWatcher extends SearchTextWatcher {

    private final ChooseByRunPerson owner;

    RunPersonSearchWatcher(ChooseByRunPerson owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterPersons(text);
    }
}
