package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索部门: filters ChooseDeptTree's list as the search text changes.
 */
class DeptTreeSearchTextWatcher implements TextWatcher {

    final ChooseDeptTree owner;

    DeptTreeSearchTextWatcher(ChooseDeptTree owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        owner.filterList(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
