package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索执行人: filters ChooseByRunPerson's person list as the search text changes.
 */
class RunPersonSearchWatcher implements TextWatcher {

    final ChooseByRunPerson owner;

    RunPersonSearchWatcher(ChooseByRunPerson owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        owner.filterPersons(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
