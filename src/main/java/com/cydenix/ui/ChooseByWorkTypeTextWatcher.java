package com.cydenix.ui;

/**
 * 搜索工作类型: filters ChooseByWorkType's work types as the search text changes.
 */
class ChooseByWorkTypeTextWatcher extends SearchTextWatcher {

    ChooseByWorkTypeTextWatcher(ChooseByWorkType owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterWorkTypes(text));
    }
}
