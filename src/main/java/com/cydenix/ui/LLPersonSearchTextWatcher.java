package com.cydenix.ui;

/**
 * 搜索下属: filters ChooseByLLPerson's person list as the search text changes.
 */
class LLPersonSearchTextWatcher extends SearchTextWatcher {

    private final ChooseByLLPerson owner;

    LLPersonSearchTextWatcher(ChooseByLLPerson owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterPersons(text);
    }
}
