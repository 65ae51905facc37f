/*
 * Index bar callback for the department list: only the first character of the value is used, and
 * the list scrolls only when it has rows and the adapter returns a position other than -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

// 按索引字母把部门列表滚动到对应分组位置。
class ZhihuiDeptIndexListener implements OnStringValueListener {

    final Choose_Zhihui owner;

    ZhihuiDeptIndexListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onValueSet(String s) {
        if (owner.deptListView.getCount() > 0) {
            int position = owner.deptAdapter.getPositionForSection(s.charAt(0));
            if (position != -1)
                owner.deptListView.setSelection(position);
        }
    }
}
