package com.cydenix.ui;

/**
 * 搜索标准: filters ChooseByRunStandard's standard list as the search text changes.
 */
class ChooseByRunStandardTextWatcher extends SearchTextWatcher {

    ChooseByRunStandardTextWatcher(ChooseByRunStandard owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterStandards(text));
    }
}
