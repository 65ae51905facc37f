package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索审批: the button beside ApprovedDetail's search box reads "搜索" while there is text to search for and
 * "取消" while there is none; its click listener searches only on "搜索".
 */
class searchTextWatcher implements TextWatcher {

    final ApprovedDetail owner;

    searchTextWatcher(ApprovedDetail owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.searchButton.setText(s.toString().trim().equals("") ? "取消" : "搜索");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
