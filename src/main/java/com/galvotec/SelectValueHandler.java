/*
 * Writes the "selectValue" string from a message's data bundle into its EditText. It runs on the
 * looper of the thread that created it.
 */
package com.galvotec;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

class SelectValueHandler extends Handler {

    private EditText input;
    final FormBuilder2 owner;

    public SelectValueHandler(FormBuilder2 owner, EditText input){
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Bundle b = msg.getData();
        String selectValue = b.getString("selectValue");
        this.input.setText(selectValue);
    }

}
