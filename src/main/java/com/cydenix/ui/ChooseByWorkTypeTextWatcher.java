package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索工作类型: filters ChooseByWorkType's work types as the search text changes.
 */
class ChooseByWorkTypeTextWatcher implements TextWatcher {

    final ChooseByWorkType owner;

    ChooseByWorkTypeTextWatcher(ChooseByWorkType owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        owner.filterWorkTypes(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
