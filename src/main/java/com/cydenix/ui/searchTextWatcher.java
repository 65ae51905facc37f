package com.cydenix.ui;

/**
 * 搜索审批: the button beside ApprovedDetail's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class searchTextWatcher extends SearchTextWatcher {

    searchTextWatcher(ApprovedDetail owner) {
        super(text -> owner.searchButton.setText(text.trim().equals("") ? "取消" : "搜索"));
    }
}
