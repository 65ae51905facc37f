package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import java.util.function.Consumer;

/**
 * The search box of several list screens; each has its own constructor. On the task list the
 * button beside the box reads "搜索" while there is text to search for and "取消" while there is
 * none; on the approver picker the list is filtered by the text.
 */
class SearchTextWatcher implements TextWatcher {

    private TaskActivity taskActivity;
    private SendTaskTo_HLevel hLevel;
    /** the search/cancel button of a list screen, as on the task list */
    private Button modeButton;
    /** the filter of a picker's list */
    private Consumer<String> filter;

    SearchTextWatcher(TaskActivity owner) {
        taskActivity = owner;
    }

    SearchTextWatcher(SendTaskTo_HLevel owner) {
        hLevel = owner;
    }

    SearchTextWatcher(ImportentControlActivity owner) {
        modeButton = owner.searchButton;
    }

    SearchTextWatcher(LLReimburse owner) {
        modeButton = owner.searchButton;
    }

    SearchTextWatcher(OfficialDocumentActivity owner) {
        modeButton = owner.searchButton;
    }

    SearchTextWatcher(DocumentRunStep owner) {
        filter = owner::filterUsers;
    }

    SearchTextWatcher(Receive_Person owner) {
        filter = owner::filterPersons;
    }

    SearchTextWatcher(Show_Person owner) {
        filter = owner::filterPersons;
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
        if (modeButton != null) {
            modeButton.setText(s.toString().trim().equals("") ? "取消" : "搜索");
        }
        if (filter != null) {
            filter.accept(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
