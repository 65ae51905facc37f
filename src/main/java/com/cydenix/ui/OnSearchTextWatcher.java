package com.cydenix.ui;

/**
 * The person search box of the performance list. The button beside it reads "搜索" while there
 * is a name to search for and "取消" while there is none; PerformanceActivitySearchListener loads
 * only on "搜索".
 */
class OnSearchTextWatcher extends SearchTextWatcher {

    OnSearchTextWatcher(PerformanceActivity activity) {
        super(activity.searchButton);
    }
}
