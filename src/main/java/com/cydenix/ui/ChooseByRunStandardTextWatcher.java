package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索标准: filters ChooseByRunStandard's standard list as the search text changes.
 */
class ChooseByRunStandardTextWatcher implements TextWatcher {

    final ChooseByRunStandard owner;

    ChooseByRunStandardTextWatcher(ChooseByRunStandard owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        owner.filterStandards(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
