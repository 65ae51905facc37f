package com.cydenix.ui;

/**
 * 搜索部门: filters a department list as the search text changes. Several department pickers use
 * it; each has its own constructor.
 */
class DeptSearchTextWatcher extends SearchTextWatcher {

    DeptSearchTextWatcher(ChooseByDept owner) {
        super(owner::filterDepts);
    }

    DeptSearchTextWatcher(AddressList owner) {
        super(owner::filterDeptList);
    }

    DeptSearchTextWatcher(Mycenter_ChooseDept owner) {
        super(owner::filterDepts);
    }

    DeptSearchTextWatcher(ProcessChooseDept owner) {
        super(owner::filterDepts);
    }
}
