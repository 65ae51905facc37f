/*
 * Scrolls the user list to the first entry for the letter picked on the side bar.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

/**
 * 用户列表字母索引回调
 */
class ProcessUserSideBarListener implements OnStringValueListener {
    private final ProcessRunStepChooseUser activity;

    ProcessUserSideBarListener(ProcessRunStepChooseUser activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSet(String xValue) {
        int count = activity.deptListView.getCount();
        // Only the first character of the picked value is looked up; an empty list, or a position
        // of -1, leaves the scroll where it was.
        if(count > 0){
            int pos = activity.userAdapter.getPositionForSection(xValue.charAt(0));
            if(pos!=-1){
                activity.deptListView.setSelection(pos);
            }
        }
    }
}
