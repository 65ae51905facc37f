package com.cydenix.ui;

/**
 * 搜索我提交的公文: the button beside MyHandDocument's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class HandSearchTextWatcher extends SearchTextWatcher {

    HandSearchTextWatcher(MyHandDocument owner) {
        super(owner.searchButton);
    }
}
