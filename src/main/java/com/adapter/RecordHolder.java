/*
 * View-holder record for one NotifyListAdapter row: package-visible view fields that stay null
 * until code in this package assigns them, plus the adapter reference.
 */
package com.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class RecordHolder
{
    ImageView iconView;
    TextView labelView;
    TextView nameView;
    TextView dateView;
    TextView totalView;
    TextView countView;
    TextView timeView;
    TextView amountView;
    TextView badgeView;
    ListView listView;
    TextView noteView;
    TextView statusView;
    TextView summaryView;
    RelativeLayout footerLayout;
    ImageButton actionButton;
    TextView detailView;
    RelativeLayout rootLayout;
    RelativeLayout actionLayout;
    /**
     * Set once in the constructor; this is the only field the holder fills itself.
     */
    final NotifyListAdapter host;

    RecordHolder(NotifyListAdapter paramNotifyListAdapter)
    {
        this.host = paramNotifyListAdapter;
    }
}
