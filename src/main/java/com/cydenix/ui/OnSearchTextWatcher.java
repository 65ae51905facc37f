package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The person search box of the performance list. The button beside it reads "搜索" while there
 * is a name to search for and "取消" while there is none; PerformanceActivitySearchListener loads
 * only on "搜索".
 */
class OnSearchTextWatcher implements TextWatcher {
    final PerformanceActivity activity;

    OnSearchTextWatcher(PerformanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.searchButton.setText(s.toString().trim().equals("") ? "取消" : "搜索");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
