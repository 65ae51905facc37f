package com.cydenix.ui;

/**
 * 搜索我办理的公文: the button beside MyDealDocument's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class MyDealSearchTextWatcher extends SearchTextWatcher {

    MyDealSearchTextWatcher(MyDealDocument owner) {
        super(owner.searchButton);
    }
}
