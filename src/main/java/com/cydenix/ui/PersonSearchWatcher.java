package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索人员: filters Choose_Zhihui's list as the search text changes.
 */
class PersonSearchWatcher implements TextWatcher {

    final Choose_Zhihui owner;

    PersonSearchWatcher(Choose_Zhihui owner) {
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
