package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

/**
 * The search box of several list screens; each has its own constructor, or its own subclass. On the task list and the
 * other list screens the button beside the box reads "搜索" while there is text to search for and "取消" while there is
 * none; on the pickers the list is filtered by the text.
 */
class SearchTextWatcher implements TextWatcher {

    /** the button beside the box, on the list screens */
    private Button searchButton;
    private SendTaskTo_HLevel hLevel;
    private DocumentRunStep runStep;
    private Receive_Person receivePerson;
    private Show_Person showPerson;

    /** For the subclasses: each says in filter what is done with the text. */
    SearchTextWatcher() {
    }

    /** For the list screens' subclasses: the button beside the box. */
    SearchTextWatcher(Button searchButton) {
        this.searchButton = searchButton;
    }

    SearchTextWatcher(TaskActivity owner) {
        this(owner.searchButton);
    }

    SearchTextWatcher(ImportentControlActivity owner) {
        this(owner.searchButton);
    }

    SearchTextWatcher(LLReimburse owner) {
        this(owner.searchButton);
    }

    SearchTextWatcher(OfficialDocumentActivity owner) {
        this(owner.searchButton);
    }

    /** 搜索审批: ApprovedDetail's click listener searches only on "搜索". */
    SearchTextWatcher(ApprovedDetail owner) {
        this(owner.searchButton);
    }

    SearchTextWatcher(SendTaskTo_HLevel owner) {
        hLevel = owner;
    }

    SearchTextWatcher(DocumentRunStep owner) {
        runStep = owner;
    }

    SearchTextWatcher(Receive_Person owner) {
        receivePerson = owner;
    }

    SearchTextWatcher(Show_Person owner) {
        showPerson = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        filter(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** What is done with the text on each keystroke. */
    void filter(String text) {
        if (searchButton != null) {
            searchButton.setText(text.trim().equals("") ? "取消" : "搜索");
        }
        if (hLevel != null) {
            hLevel.filterPersons(text);
        }
        if (runStep != null) {
            runStep.filterUsers(text);
        }
        if (receivePerson != null) {
            receivePerson.filterPersons(text);
        }
        if (showPerson != null) {
            showPerson.filterPersons(text);
        }
    }
}
