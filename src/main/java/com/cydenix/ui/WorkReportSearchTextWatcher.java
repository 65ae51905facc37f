package com.cydenix.ui;

/**
 * The keyword box of the subordinates' reports. The button beside it reads "搜索" while there is
 * a keyword to search for and "取消" while there is none; WorkReportSearchClickListener reloads
 * only on "搜索".
 */
class WorkReportSearchTextWatcher extends SearchTextWatcher {

    WorkReportSearchTextWatcher(LLWorkReport owner) {
        super(owner.searchButton);
    }
}
