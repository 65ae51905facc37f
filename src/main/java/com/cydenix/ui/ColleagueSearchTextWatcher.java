package com.cydenix.ui;

/**
 * 搜索同事: filters Mycenter_ChooseColleague's list as the search text changes.
 */
class ColleagueSearchTextWatcher extends SearchTextWatcher {

    private final Mycenter_ChooseColleague owner;

    ColleagueSearchTextWatcher(Mycenter_ChooseColleague owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterColleagues(text);
    }
}
