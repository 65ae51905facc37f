package com.cydenix.ui;

/**
 * 搜索同事: filters Mycenter_ChooseColleague's list as the search text changes.
 */
class ColleagueSearchTextWatcher extends SearchTextWatcher {

    ColleagueSearchTextWatcher(Mycenter_ChooseColleague owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterColleagues(text));
    }
}
