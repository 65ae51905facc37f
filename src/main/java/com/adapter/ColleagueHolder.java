/*
 * Caches one member row's views (click area, group header, checkbox, avatar, name, department line
 * and bottom divider) with the owning ColleagueAdapter2.
 */
package com.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;

class ColleagueHolder {
    RelativeLayout container;
    TextView catalogView;
    CheckBox checkBox;
    CircleImageView avatarView;
    TextView nameView;
    TextView stationView;
    TextView lineView;
    final ColleagueAdapter2 owner;

    ColleagueHolder(ColleagueAdapter2 adapter) {
        owner = adapter;
    }
}
