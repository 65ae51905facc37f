/*
 * Caches one row's checkbox, title, icon and remark views, plus the ZhihuiDeptAdapter that created
 * it, so the row's views can be reused.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class ChooseHolder {
    CheckBox checkBox;
    TextView titleView;
    ImageView iconView;
    TextView remarkView;
    final ZhihuiDeptAdapter owner;

    ChooseHolder(ZhihuiDeptAdapter adapter) {
        owner = adapter;
    }
}
