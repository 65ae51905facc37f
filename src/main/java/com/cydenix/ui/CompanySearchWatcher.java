package com.cydenix.ui;

/**
 * 搜索企业标准: filters StandardActivity's list as the search text changes.
 */
class CompanySearchWatcher extends SearchTextWatcher {

    private final StandardActivity owner;

    CompanySearchWatcher(StandardActivity owner) {
        this.owner = owner;
    }

    /** The list is filtered again on every keystroke, by the field's whole text. */
    @Override
    void filter(String text) {
        owner.filterCompanyStands(text);
    }
}
