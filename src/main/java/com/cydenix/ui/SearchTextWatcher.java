package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * The search box of several list screens; each has its own constructor, or its own subclass. On the task list the
 * button beside the box reads "搜索" while there is text to search for and "取消" while there is
 * none; on the approver picker the list is filtered by the text.
 */
class SearchTextWatcher implements TextWatcher {

    private TaskActivity taskActivity;
    private SendTaskTo_HLevel hLevel;
    /** what the other screens do with the text: filter a picker's list, or set the search button */
    private Consumer<String> filter;

    SearchTextWatcher(TaskActivity owner) {
        taskActivity = owner;
    }

    SearchTextWatcher(SendTaskTo_HLevel owner) {
        hLevel = owner;
    }

    SearchTextWatcher(ImportentControlActivity owner) {
        filter = text -> owner.searchButton.setText(text.trim().equals("") ? "取消" : "搜索");
    }

    SearchTextWatcher(LLReimburse owner) {
        filter = text -> owner.searchButton.setText(text.trim().equals("") ? "取消" : "搜索");
    }

    SearchTextWatcher(OfficialDocumentActivity owner) {
        filter = text -> owner.searchButton.setText(text.trim().equals("") ? "取消" : "搜索");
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

    /** For the other screens' search boxes: what is done with the text on each keystroke. */
    SearchTextWatcher(Consumer<String> filter) {
        this.filter = filter;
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
        if (filter != null) {
            filter.accept(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
