package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索同事: filters Mycenter_ChooseColleague's list as the search text changes.
 */
class ColleagueSearchTextWatcher implements TextWatcher {

    final Mycenter_ChooseColleague owner;

    ColleagueSearchTextWatcher(Mycenter_ChooseColleague owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        owner.filterColleagues(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
