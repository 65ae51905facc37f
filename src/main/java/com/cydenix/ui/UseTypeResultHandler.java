/*
 * Records the UseType selection. Type 1 stores the bundle's name and id; any other type clears
 * both to empty, which makes ConfirmUseTypeListener refuse to confirm.
 */
package com.cydenix.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class UseTypeResultHandler extends Handler {
    final UseType owner;

    UseTypeResultHandler(UseType usetype) {
        super();
        owner = usetype;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        Bundle bundle = message.getData();
        if (bundle.getInt("type") == 1) {
            owner.usetype = bundle.getString("name");
            owner.usetypeId = bundle.getString("id");
        } else {
            owner.usetype = "";
            owner.usetypeId = "";
        }
    }
}
