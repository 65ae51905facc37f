package com.cydenix.ui;

/**
 * 搜索公文: the button beside AllDocument's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class DocumentSearchWatcher extends SearchTextWatcher {

    DocumentSearchWatcher(AllDocument owner) {
        super(owner.searchButton);
    }
}
