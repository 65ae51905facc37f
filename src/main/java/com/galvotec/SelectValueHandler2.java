/*
 * Message handler that copies the string stored under the key selectValue in an incoming message's
 * data bundle into its EditText, replacing any earlier text.
 */
package com.galvotec;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

class SelectValueHandler2 extends Handler {

    private EditText input;

    public SelectValueHandler2(EditText b) {
        super();
        this.input = b;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle data = msg.getData();
        this.input.setText(data.getString("selectValue"));
    }

}
