package com.cydenix.ui;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.function.Consumer;

/**
 * 搜索部门: filters a department list as the search text changes. Several department pickers use
 * it; each has its own constructor.
 */
class DeptSearchTextWatcher implements TextWatcher {

    private ChooseByDept chooseByDept;

    /** the filter of the other department pickers */
    private Consumer<String> filter;

    DeptSearchTextWatcher(ChooseByDept owner) {
        chooseByDept = owner;
    }

    DeptSearchTextWatcher(AddressList owner) {
        filter = owner::filterDeptList;
    }

    DeptSearchTextWatcher(Mycenter_ChooseDept owner) {
        filter = owner::filterDepts;
    }

    DeptSearchTextWatcher(ProcessChooseDept owner) {
        filter = owner::filterDepts;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The list is filtered again on every keystroke, by the field's whole text.
        if (chooseByDept != null) {
            chooseByDept.filterDepts(s.toString());
        }
        if (filter != null) {
            filter.accept(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
