package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索接收人: filters ReimburseRunStepChooseUser's list as the search text changes.
 */
class ReimburseChooseUserSearchWatcher implements TextWatcher {

    final ReimburseRunStepChooseUser owner;

    ReimburseChooseUserSearchWatcher(ReimburseRunStepChooseUser owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        owner.filterUsers(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
