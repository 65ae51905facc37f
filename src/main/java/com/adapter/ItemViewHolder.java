/*
 * Keeps references to the views of one ReplyAdapter row, together with that adapter. Its
 * package-private fields are left for the code that builds the row to fill in.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.CircleImageView;
import com.component.QCGridView;

final class ItemViewHolder {
    final ReplyAdapter owner;
    CircleImageView avatarView;
    TextView statusText;
    TextView nameText;
    TextView timeText;
    TextView noteText;
    ImageView coverImage;
    QCGridView imageGrid;
    RelativeLayout headerLayout;
    LinearLayout contentLayout;
    LinearLayout footerLayout;
    TextView dateText;
    TextView countText;
    TextView moreText;
    TextView stateText;

    ItemViewHolder(ReplyAdapter owner) {
        this.owner = owner;
    }
}
