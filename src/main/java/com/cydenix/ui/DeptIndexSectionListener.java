/*
 * Jumps the department list to the first row whose section matches the tapped index letter.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

class DeptIndexSectionListener implements OnStringValueListener {
    final ChooseByDept owner;

    DeptIndexSectionListener(ChooseByDept chooseByDept) {
        this.owner = chooseByDept;
    }

    @Override
    public void onValueSet(String content) {
        if (owner.deptList.getCount() > 0) {
            // content must not be empty; its first char becomes an int key. A result of -1 from
            // the adapter means no row has that letter.
            int key = content.charAt(0);
            int index = owner.deptAdapter.getPositionForSection(key);
            if (index != -1) {
                owner.deptList.setSelection(index);
            }
        }
    }
}
