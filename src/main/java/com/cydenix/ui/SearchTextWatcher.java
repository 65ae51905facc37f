package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The search box of several list screens; each has its own constructor. On the task list the
 * button beside the box reads "搜索" while there is text to search for and "取消" while there is
 * none; on the approver picker the list is filtered by the text.
 */
class SearchTextWatcher implements TextWatcher {

    private TaskActivity taskActivity;
    private SendTaskTo_HLevel hLevel;

    SearchTextWatcher(TaskActivity owner) {
        taskActivity = owner;
    }

    SearchTextWatcher(SendTaskTo_HLevel owner) {
        hLevel = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (taskActivity != null) {
            taskActivity.searchButton.setText(s.toString().trim().equals("") ? "取消" : "搜索");
        }
        if (hLevel != null) {
            hLevel.filterPersons(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
