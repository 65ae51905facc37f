/*
 * Opens Receive_Person to choose the receiver, with the title "接收人" and type "9", and expects the
 * result under request code 12.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ReceiverChooseClickListener implements View.OnClickListener {
    final SendSuggest outer;
    ReceiverChooseClickListener(SendSuggest o) { this.outer = o; }

    @Override
    public void onClick(View view) {
        // CLEAR_TOP brings back a Receive_Person already in the task instead of stacking another
        // one.
        Intent intent = (new Intent(outer, Receive_Person.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "接收人");
        bundle.putString("type", "9");
        intent.putExtras(bundle);
        outer.startActivityForResult(intent, 12);
    }
}
