/*
 * Confirm button for the UseType picker. With no usetypeId selected it only shows a short toast;
 * otherwise the screen returns "OK".
 */
package com.cydenix.ui;

import android.view.View;
import android.widget.Toast;

class ConfirmUseTypeListener implements View.OnClickListener {
    final UseType owner;

    ConfirmUseTypeListener(UseType usetype) {
        owner = usetype;
    }

    public void onClick(View view) {
        if (owner.usetypeId.equals("")) {
            owner.showToast("\u8bf7\u9009\u62e9\u7528\u9014", Toast.LENGTH_SHORT);
        } else {
            owner.returnResult("OK");
        }
    }
}
