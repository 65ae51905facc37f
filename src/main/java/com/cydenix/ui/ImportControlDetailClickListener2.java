/*
 * Opens ImptControlDetail with extraD passed as mcId. DetailLoadResponseListener sets extraD only
 * when the response has a non-empty key-control name. No result is expected, so startActivity is
 * used.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 重点管控明细单击事件处理类
 */

class ImportControlDetailClickListener2 implements View.OnClickListener {

    final OtherReimburseDetail detail;

    ImportControlDetailClickListener2(OtherReimburseDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(detail, ImptControlDetail.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle b = new Bundle();
        b.putString("mcId", detail.extraD);
        i.putExtras(b);
        detail.startActivity(i);
    }
}
