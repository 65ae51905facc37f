/*
 * Opens Receive_Person to pick the reviewer, passing the screen title and type "7" as extras; the
 * pick returns under request code 67.
 */
package com.cydenix.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 点评人选择按钮 OnClickListener
 */
class ReceiverChooserClickListener implements android.view.View.OnClickListener {
    final SendTempReport owner;

    ReceiverChooserClickListener(SendTempReport owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner, Receive_Person.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putString("title", "点评人");
        // The type goes in as a string, so the opened screen has to read it with getString, since
        // getInt would give its default.
        bundle.putString("type", "7");
        intent.putExtras(bundle);
        owner.startActivityForResult(intent, 67);
    }
}
