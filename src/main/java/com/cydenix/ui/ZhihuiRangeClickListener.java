/*
 * Opens Choose_Zhihui for a result under request code 12 with title 知会范围 and type 6. It uses the
 * same extras layout as RunPersonClickListener2, which opens Run_Person with type 5 and code 67.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ZhihuiRangeClickListener implements View.OnClickListener {

    private final TransmitTask transmitTask;

    ZhihuiRangeClickListener(TransmitTask transmitTask) {
        this.transmitTask = transmitTask;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(transmitTask, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putString("title", "知会范围");
        b.putString("type", "6");
        intent.putExtras(b);
        transmitTask.startActivityForResult(intent, 12);
    }
}
