package com.cydenix.ui;

/**
 * 搜索部门: filters a department list as the search text changes. Several department pickers use
 * it; each has its own constructor.
 */
class DeptSearchTextWatcher extends SearchTextWatcher {

    private ChooseByDept chooseByDept;
    private AddressList addressList;
    private Mycenter_ChooseDept mycenterChooseDept;
    private ProcessChooseDept processChooseDept;

    DeptSearchTextWatcher(ChooseByDept owner) {
        chooseByDept = owner;
    }

    DeptSearchTextWatcher(AddressList owner) {
        addressList = owner;
    }

    DeptSearchTextWatcher(Mycenter_ChooseDept owner) {
        mycenterChooseDept = owner;
    }

    DeptSearchTextWatcher(ProcessChooseDept owner) {
        processChooseDept = owner;
    }

    @Override
    void filter(String text) {
        if (chooseByDept != null) {
            chooseByDept.filterDepts(text);
        }
        if (addressList != null) {
            addressList.filterDeptList(text);
        }
        if (mycenterChooseDept != null) {
            mycenterChooseDept.filterDepts(text);
        }
        if (processChooseDept != null) {
            processChooseDept.filterDepts(text);
        }
    }
}
