package com.cydenix.ui;

/**
 * 搜索下属: filters ChooseByLLPerson's person list as the search text changes.
 */
class LLPersonSearchTextWatcher extends SearchTextWatcher {

    LLPersonSearchTextWatcher(ChooseByLLPerson owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterPersons(text));
    }
}
