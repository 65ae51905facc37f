package com.cydenix.ui;

/**
 * 搜索人员: filters Choose_Zhihui's list as the search text changes.
 */
class PersonSearchWatcher extends SearchTextWatcher {

    PersonSearchWatcher(Choose_Zhihui owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterPersons(text));
    }
}
