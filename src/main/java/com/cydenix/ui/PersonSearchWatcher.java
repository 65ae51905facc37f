package com.cydenix.ui;

/**
 * 搜索人员: filters Choose_Zhihui's list as the search text changes.
 */
class PersonSearchWatcher extends SearchTextWatcher {

    private final Choose_Zhihui owner;

    PersonSearchWatcher(Choose_Zhihui owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterPersons(text);
    }
}
