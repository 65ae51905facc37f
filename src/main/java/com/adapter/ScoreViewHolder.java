/*
 * Caches the medal icon and detail text of one ScoreListAdapter row in the row view's tag, with a
 * reference to the adapter that made it.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ScoreViewHolder {

    ImageView icon;   // 分数等级的图片

    TextView info;     // 详细信息

    final ScoreListAdapter owner;

    ScoreViewHolder(ScoreListAdapter owner) {
        this.owner = owner;
    }

}
