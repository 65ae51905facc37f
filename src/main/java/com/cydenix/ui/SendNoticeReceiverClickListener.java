package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 选择接收人
 */
class SendNoticeReceiverClickListener implements View.OnClickListener {

    final SendNotice activity;

    SendNoticeReceiverClickListener(
            SendNotice tit) {
        this.activity = tit;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Choose_Zhihui.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "接收人");
        // Type 6 goes to this chooser; the modify screen uses type 5. Both use request code 108.
        bundle.putString("type", "6");
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 108);
    }

}
