/*
 * Starts Choose_Zhihui for a result, passing a fixed title and type "14" as extras. The selection
 * returns to AllWorkReport under request code 12.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class WorkReportChooseDeptClickListener implements View.OnClickListener {
    final AllWorkReport owner;

    WorkReportChooseDeptClickListener(AllWorkReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent sIntent = new Intent(owner, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle b = new Bundle();
        b.putString("title", "\u9009\u62e9\u90e8\u95e8\u6216\u4eba");
        // type is a String extra, not an int, so the receiver must read it with getString to see
        // "14".
        b.putString("type", "14");
        sIntent.putExtras(b);
        owner.startActivityForResult(sIntent, 12);

    }
}
