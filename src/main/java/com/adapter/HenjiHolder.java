/*
 * Caches every view of one RecordAdapter row: detail text, photo grid, attachment summary,
 * position and finish-date sections. This lets getView reset and refill a recycled row, and the
 * host field ties the holder to the adapter that created it.
 */
package com.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.component.QCGridView;

final class HenjiHolder {
    RelativeLayout detailLayout;
    LinearLayout photoLayout;
    QCGridView photoGrid;
    ImageView henjiImage;
    TextView henjiText, personText, recvTimeText;
    TextView askResultText, comeFromText;
    RelativeLayout attachmentLayout;
    TextView attachmentCountText, lineBottomText;
    LinearLayout positionLayout;
    TextView positionText, finishDateText;
    LinearLayout finishDateLayout;
    final RecordAdapter host;

    HenjiHolder(RecordAdapter host) {
        this.host = host;
    }
}
