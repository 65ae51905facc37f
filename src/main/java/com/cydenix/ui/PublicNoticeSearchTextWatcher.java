package com.cydenix.ui;

/**
 * 搜索公告: the button beside PublicNoticeActivity's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class PublicNoticeSearchTextWatcher extends SearchTextWatcher {

    PublicNoticeSearchTextWatcher(PublicNoticeActivity owner) {
        super(owner.searchButton);
    }
}
