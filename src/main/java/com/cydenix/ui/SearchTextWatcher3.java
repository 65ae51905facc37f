package com.cydenix.ui;

/**
 * 搜索审批人: filters Approver_Activity's list as the search text changes.
 */
class SearchTextWatcher3 extends SearchTextWatcher {

    private final Approver_Activity owner;

    SearchTextWatcher3(Approver_Activity owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterPersons(text);
    }
}
