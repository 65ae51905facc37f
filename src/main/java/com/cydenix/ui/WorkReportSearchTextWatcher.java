package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The keyword box of the subordinates' reports. The button beside it reads "搜索" while there is
 * a keyword to search for and "取消" while there is none; WorkReportSearchClickListener reloads
 * only on "搜索".
 */
class WorkReportSearchTextWatcher implements TextWatcher {
    final LLWorkReport owner;

    WorkReportSearchTextWatcher(LLWorkReport owner) {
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
