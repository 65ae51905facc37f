/*
 * Holds the five views of a received document row so a reused row can be rebound without calling
 * findViewById again.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReceivedDocViewHolder {
    ImageView statusIcon;
    TextView title;
    TextView subTitle;
    TextView remark;
    TextView time;

    final ReceivedDocAdapter adapter;

    ReceivedDocViewHolder(ReceivedDocAdapter receivedDocAdapter) {
        adapter = receivedDocAdapter;
    }
}
