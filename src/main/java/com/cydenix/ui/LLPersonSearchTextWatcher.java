package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索下属: filters ChooseByLLPerson's person list as the search text changes.
 */
class LLPersonSearchTextWatcher implements TextWatcher {

    final ChooseByLLPerson owner;

    LLPersonSearchTextWatcher(ChooseByLLPerson owner) {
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
