package com.cydenix.ui;

/**
 * 搜索接收人: filters a user list as the search text changes, as PersonSearchTextWatcher does; the
 * reimbursement step picker and the form user picker each have their own constructor.
 */
class UserSearchTextWatcher extends PersonSearchTextWatcher {

    UserSearchTextWatcher(BaoXiaoStepChooseUser owner) {
        super(owner::filterUsers);
    }

    UserSearchTextWatcher(ProcessChooseUser owner) {
        super(owner::filterPersons);
    }
}
