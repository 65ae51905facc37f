package com.cydenix.ui;

/**
 * 搜索标准: filters ChooseByRunStandard's standard list as the search text changes.
 */
class ChooseByRunStandardTextWatcher extends SearchTextWatcher {

    private final ChooseByRunStandard owner;

    ChooseByRunStandardTextWatcher(ChooseByRunStandard owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterStandards(text);
    }
}
