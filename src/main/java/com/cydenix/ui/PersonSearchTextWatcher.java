package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * 搜索人员: filters a person list as the search text changes; the address book and the
 * subordinate picker each have their own constructor.
 */
class PersonSearchTextWatcher implements TextWatcher {

    private final Consumer<String> filter;

    PersonSearchTextWatcher(AddressList owner) {
        filter = owner::filterPersonList;
    }

    PersonSearchTextWatcher(LL_Person owner) {
        filter = owner::filterPersons;
    }

    PersonSearchTextWatcher(Consumer<String> filter) {
        this.filter = filter;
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
