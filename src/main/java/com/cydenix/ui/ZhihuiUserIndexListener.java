/*
 * Index bar callback for the person list: the first character of the value is looked up with
 * getPositionForSection, and the list scrolls only when it has rows and the result is not -1.
 */
package com.cydenix.ui;

import com.component.OnStringValueListener;

// 按索引字母把人员列表滚动到对应分组位置。
class ZhihuiUserIndexListener implements OnStringValueListener {

    final Choose_Zhihui owner;

    ZhihuiUserIndexListener(Choose_Zhihui smartPersonChooser) {
        owner = smartPersonChooser;
    }

    @Override
    public void onValueSet(String s) {
        if (owner.personListView.getCount() > 0) {
            int position = owner.personAdapter.getPositionForSection(s.charAt(0));
            if (position != -1)
                owner.personListView.setSelection(position);
        }
    }
}
