package com.cydenix.ui;

/**
 * 搜索报销: the button beside MyReadReimburse's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class ReadReimburseSearchTextWatcher extends SearchTextWatcher {

    ReadReimburseSearchTextWatcher(MyReadReimburse owner) {
        super(owner.searchButton);
    }
}
