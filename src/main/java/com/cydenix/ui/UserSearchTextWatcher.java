package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * 搜索接收人: filters a user list as the search text changes; the reimbursement step picker and
 * the form user picker each have their own constructor.
 */
class UserSearchTextWatcher implements TextWatcher {

    private final Consumer<String> filter;

    UserSearchTextWatcher(BaoXiaoStepChooseUser owner) {
        filter = owner::filterUsers;
    }

    UserSearchTextWatcher(ProcessChooseUser owner) {
        filter = owner::filterPersons;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        filter.accept(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
