/*
 * Holds the date label and nested list of one DateGroupAdapter row, cached in the row view's tag
 * so getView can skip the view lookups.
 */
package com.adapter;

import android.widget.ListView;
import android.widget.TextView;

final class DateViewHolder {

    TextView dateText;       // 日期

    ListView innerList;      // 考核列表

    final DateGroupAdapter owner;

    DateViewHolder(DateGroupAdapter owner) {
        this.owner = owner;
    }

}
