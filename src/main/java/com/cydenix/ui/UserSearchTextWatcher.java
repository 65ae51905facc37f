package com.cydenix.ui;

/**
 * 搜索接收人: filters a user list as the search text changes, as PersonSearchTextWatcher does; the
 * reimbursement step picker and the form user picker each have their own constructor.
 */
class UserSearchTextWatcher extends PersonSearchTextWatcher {

    private BaoXiaoStepChooseUser stepChooseUser;
    private ProcessChooseUser processChooseUser;

    UserSearchTextWatcher(BaoXiaoStepChooseUser owner) {
        stepChooseUser = owner;
    }

    UserSearchTextWatcher(ProcessChooseUser owner) {
        processChooseUser = owner;
    }

    @Override
    void filter(String text) {
        if (stepChooseUser != null) {
            stepChooseUser.filterUsers(text);
        }
        if (processChooseUser != null) {
            processChooseUser.filterPersons(text);
        }
    }
}
