package com.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches a to-do row's child views in its tag so recycled rows skip findViewById.
 */
class TaskViewHolder2 {
    ImageView leftImage;

    TextView titleText;

    TextView stateText;

    TextView secondTitleText;

    TextView contentsText;

    RelativeLayout reportLayout; // 汇报内容

    TextView reportTitle1;

    TextView reportContent1;

    TextView reportTitle2;

    TextView reportContent2;

    TextView reportTitle3;

    TextView reportContent3;

    ListView standardList; // 考核标准列表

    RelativeLayout attachmentLayout; // 附件布局

    TextView attachmentCountText;

    TextView recvTimesText;

    RelativeLayout popupLayout; // 操作弹窗

    ImageButton popupButton;

    TextView bottomLine; // 分割线

    final TaskAdapter2 owner;

    TaskViewHolder2(TaskAdapter2 owner) {
        this.owner = owner;
    }

}
