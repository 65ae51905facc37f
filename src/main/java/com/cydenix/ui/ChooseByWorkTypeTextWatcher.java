package com.cydenix.ui;

/**
 * 搜索工作类型: filters ChooseByWorkType's work types as the search text changes.
 */
class ChooseByWorkTypeTextWatcher extends SearchTextWatcher {

    private final ChooseByWorkType owner;

    ChooseByWorkTypeTextWatcher(ChooseByWorkType owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterWorkTypes(text);
    }
}
