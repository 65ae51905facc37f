/*
 * Reloads the department list from the no-data layout and shows the list again, unless a previous
 * reply set currentIndex to 1 for an empty result.
 */
package com.cydenix.ui;

import android.view.View;

class DeptRefreshClickListener2 implements View.OnClickListener {
    final ChooseByDept owner;

    DeptRefreshClickListener2(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void onClick(View v) {
        if (owner.currentIndex != 1) {
            owner.requestDeptList();
            owner.deptList.setVisibility(View.VISIBLE);
            owner.deptNoDataLayout.setVisibility(View.GONE);
        }
    }
}
