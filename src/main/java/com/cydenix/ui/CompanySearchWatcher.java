package com.cydenix.ui;

/**
 * 搜索企业标准: filters StandardActivity's list as the search text changes.
 */
class CompanySearchWatcher extends SearchTextWatcher {

    CompanySearchWatcher(StandardActivity owner) {
        // The list is filtered again on every keystroke, by the field's whole text.
        super(text -> owner.filterCompanyStands(text));
    }
}
